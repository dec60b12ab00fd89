package server;

/**
 * The endpoints of books: shelf, categories, chapters.
 */
final class BookApi {
    private BookApi() {
    }

    static void register(ReplacementServer server) {
    }
}
