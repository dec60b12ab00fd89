package server;

/**
 * The endpoints of articles, reading settings, collections and history, search.
 */
final class ReadingApi {
    private ReadingApi() {
    }

    static void register(ReplacementServer server) {
    }
}
