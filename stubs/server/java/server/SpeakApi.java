package server;

/**
 * The endpoints of speaking practice.
 */
final class SpeakApi {
    private SpeakApi() {
    }

    static void register(ReplacementServer server) {
    }
}
