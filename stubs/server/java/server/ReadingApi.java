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
        // An article's (or video's) paragraphs, in reading order.
        server.register("getPaperParagraphList", call -> {
            String sectionId = call.str("section_id");
            List<JsonObject> paragraphs = store.filter("paragraphs", p -> sectionId.equals(Call.str(p, "section_id")));
            paragraphs.sort(Comparator.comparingInt(p -> p.get("paragraph_index").getAsInt()));
            return Store.listOf(paragraphs);
        });
        // The parts of one series: the papers whose Chinese name is the asked one's up to its
        // closing part in brackets, e.g. "旅行小贴士(一)" and "旅行小贴士(二)".
        server.register("getSamePaperList", call -> {
            String series = seriesName(call.str("cnName"));
            List<JsonObject> papers = store.filter("papers", p -> !series.isEmpty()
                    && series.equals(seriesName(Call.str(p, "cn_name"))));
            papers.sort(Comparator.comparingInt(p -> p.get("section_index").getAsInt()));
            return Store.listOf(papers);
        });
        server.register("searchBookListByTitle", call -> {
            String title = call.str("title").toLowerCase();
            List<JsonObject> books = store.filter("books", b -> Call.str(b, "en_name").toLowerCase().contains(title)
                    || Call.str(b, "cn_name").contains(title));
            return Store.page(books, call.pageIndex(), StartApi.PAGE_SIZE);
        });
    }

    /**
     * The name before a trailing "(...)" or "（...）"; "" for a name without one.
     */
    static String seriesName(String cnName) {
        int open = Math.max(cnName.lastIndexOf('('), cnName.lastIndexOf('（'));
        if (open <= 0 || !(cnName.endsWith(")") || cnName.endsWith("）"))) {
            return "";
        }
        return cnName.substring(0, open);
    }
}
