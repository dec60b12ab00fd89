package server;

/**
 * The endpoints of word lookup, word notes.
 */
final class WordApi {
    private WordApi() {
    }

    static void register(ReplacementServer server) {
    }
}
