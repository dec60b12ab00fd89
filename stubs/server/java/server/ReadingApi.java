package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The endpoints of articles, reading settings, collections and history, search.
 */
final class ReadingApi {
    private ReadingApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // An article's paragraphs in order (the article and note pages need them).
        server.register("getPaperParagraphList", call -> {
            String sectionId = call.str("section_id");
            List<JsonObject> paragraphs = store.filter("paperParagraphs", p -> sectionId.equals(Call.str(p, "section_id")));
            paragraphs.sort(Comparator.comparingInt((JsonObject p) -> p.get("paragraph_index").getAsInt()));
            return Store.listOf(paragraphs);
        });
    }
}
