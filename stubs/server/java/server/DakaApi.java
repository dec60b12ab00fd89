package server;

/**
 * The endpoints of check-in, study time, reading-time ranking.
 */
final class DakaApi {
    private DakaApi() {
    }

    static void register(ReplacementServer server) {
    }
}
