package server;

/**
 * The endpoints of translation, and Baidu's translate and picture-translate services.
 */
final class TransApi {
    private TransApi() {
    }

    static void register(ReplacementServer server) {
    }
}
