package server;

/**
 * The endpoints of notes and comments, paragraph notes, the daily sentence.
 */
final class CommentApi {
    private CommentApi() {
    }

    static void register(ReplacementServer server) {
    }
}
