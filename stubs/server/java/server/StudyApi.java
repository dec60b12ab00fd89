package server;

/**
 * The endpoints of word study and the word challenge.
 */
final class StudyApi {
    private StudyApi() {
    }

    static void register(ReplacementServer server) {
    }
}
