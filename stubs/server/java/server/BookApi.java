package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The endpoints of books: shelf, categories, chapters. The shelf and the tag search are shared
 * (StartApi); here are the tags, the chapters ("bookSections") and their paragraphs
 * ("bookParagraphs": one row per paragraph with its English and, if translated, Chinese text).
 */
final class BookApi {
    static final int SECTION_PAGE_SIZE = 20;

    private BookApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // The tags of the books that are not forbidden, each once, in the order they first occur.
        server.register("getBookTagList", call -> {
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject book : store.filter("books", b -> !"true".equals(Call.str(b, "is_forbidden")))) {
                for (String tag : Call.str(book, "tags").split("\\|")) {
                    if (!tag.trim().isEmpty()) {
                        tags.add(tag.trim());
                    }
                }
            }
            JsonArray list = new JsonArray();
            tags.forEach(list::add);
            return Store.listOf(list);
        });
        server.register("getBookSectionList", call -> {
            String bookId = call.str("bookId");
            List<JsonObject> sections = store.filter("bookSections", s -> bookId.equals(Call.str(s, "book_id")));
            sections.sort(Comparator.comparingInt((JsonObject s) -> s.get("section_index").getAsInt()));
            return Store.page(sections, call.pageIndex(), SECTION_PAGE_SIZE);
        });
        // The English paragraphs of a chapter, and apart from them the Chinese ones it has.
        server.register("getBookParagraphList", call -> {
            String bookId = call.str("book_id");
            String sectionId = call.str("section_id");
            if (store.filter("bookSections", s -> bookId.equals(Call.str(s, "book_id"))
                    && sectionId.equals(Call.str(s, "section_id"))).isEmpty()) {
                throw new ApiError(404, "章节不存在");
            }
            List<JsonObject> paragraphs = store.filter("bookParagraphs", p -> bookId.equals(Call.str(p, "book_id"))
                    && sectionId.equals(Call.str(p, "section_id")));
            paragraphs.sort(Comparator.comparingInt((JsonObject p) -> p.get("paragraph_index").getAsInt()));
            JsonArray en = new JsonArray();
            JsonArray cn = new JsonArray();
            for (JsonObject paragraph : paragraphs) {
                JsonObject english = paragraph.deepCopy();
                english.remove("cn_name");
                en.add(english);
                if (!Call.str(paragraph, "cn_name").isEmpty()) {
                    JsonObject chinese = paragraph.deepCopy();
                    chinese.remove("en_name");
                    cn.add(chinese);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("en_list", en);
            answer.add("cn_list", cn);
            return answer;
        });
    }
}
