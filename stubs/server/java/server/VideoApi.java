package server;

/**
 * The endpoints of video lessons.
 */
final class VideoApi {
    private VideoApi() {
    }

    static void register(ReplacementServer server) {
    }
}
