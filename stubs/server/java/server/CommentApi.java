package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The endpoints of notes and comments, paragraph notes, the daily sentence.
 * <p>
 * Comments live in "comments" as the app's CommentModel. A reply carries its parent's id in
 * parentCommentId; a note hidden by its writer ("only I can see", hidden 1) shows only in the
 * writer's own lists; one removed by a manager gets state 1 and shows nowhere. Praises are rows of
 * "commentPraises" (who praised which comment), reports rows of "commentReports"; praiseNum and
 * answerList are worked out from them on every read.
 */
final class CommentApi {
    /** Comment types that are notes on a text: paragraph and whole-text notes on papers and books. */
    private static final int MAX_NOTE_TYPE = 4;
    private static final int ANSWER_PAGE_SIZE = 15;

    private CommentApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // listType 0: everyone's visible comments; 2: the caller's own, hidden ones too.
        server.register("getCommentList", call -> {
            String userId = call.userId();
            boolean mine = call.integer("listType", 0) == 2;
            if (mine && userId.isEmpty()) {
                return Store.listOf(new JsonArray());
            }
            int type = call.integer("commentType", -1);
            List<JsonObject> comments = store.filter("comments", c -> isTopLevel(c) && num(c, "commentType") == type
                    && Call.str(c, "bookId").equals(call.str("bookId")) && Call.str(c, "sectionId").equals(call.str("sectionId"))
                    && Call.str(c, "paragraphId").equals(call.str("paragraphId"))
                    && (mine ? userId.equals(Call.str(c, "userId")) && visible(c, userId) : visible(c, "")));
            sortNewestFirst(comments, true);
            return Store.listOf(fullPage(store, Store.page(comments, call.pageIndex(), StartApi.PAGE_SIZE)));
        });
        server.register("getCommentById", call -> {
            JsonObject comment = store.find("comments", "commentId", call.str("commentId"));
            if (comment == null || !visible(comment, call.userId())) {
                throw new ApiError(404, "内容已被删除");
            }
            return full(store, comment);
        });
        server.register("getCommentAnswerList", call -> {
            String parentId = call.str("commentParentId");
            List<JsonObject> answers = answers(store, parentId);
            return Store.listOf(fullPage(store, Store.page(answers, call.pageIndex(), ANSWER_PAGE_SIZE)));
        });
        // The newest notes on one kind of text (paperType 0 articles, 1 videos, 2 books) with the text.
        server.register("tabCommentList", call -> {
            int paperType = call.integer("paperType", 0);
            List<JsonObject> notes = store.filter("comments", c -> isNote(c) && visible(c, "")
                    && num(c, "paperType") == paperType);
            sortNewestFirst(notes, false);
            return withSources(store, Store.page(notes, call.pageIndex(), StartApi.PAGE_SIZE));
        });
        // One user's notes; others see only the visible ones.
        server.register("getUserBiJiList", call -> {
            String owner = call.str("userId");
            boolean videos = call.bool("showVideoTab");
            boolean books = call.bool("showBookTab");
            List<JsonObject> notes = store.filter("comments", c -> isNote(c) && owner.equals(Call.str(c, "userId"))
                    && visible(c, call.userId())
                    && (videos || num(c, "paperType") != 1) && (books || num(c, "paperType") != 2));
            sortNewestFirst(notes, false);
            return withSources(store, Store.page(notes, call.pageIndex(), StartApi.PAGE_SIZE));
        });
        server.register("addComment", call -> {
            String userId = call.requireUser();
            JsonObject comment = call.param.deepCopy();
            if (Call.str(comment, "commentId").isEmpty()) {
                throw new ApiError(400, "参数错误");
            }
            if (Call.str(comment, "commentMessage").trim().isEmpty() && Call.str(comment, "commentImage").isEmpty()
                    && Call.str(comment, "commentVoice").isEmpty()) {
                throw new ApiError(400, "内容不能为空");
            }
            String parentId = Call.str(comment, "parentCommentId");
            if (!parentId.isEmpty() && store.find("comments", "commentId", parentId) == null) {
                throw new ApiError(404, "内容已被删除");
            }
            JsonObject user = StartApi.publicUser(store, userId);
            comment.addProperty("userId", userId);
            comment.addProperty("name", Call.str(user, "name"));
            comment.addProperty("header", Call.str(user, "header"));
            comment.addProperty("appId", store.setting("appId"));
            comment.addProperty("createTime", ReplacementServer.now());
            comment.addProperty("state", 0);
            comment.addProperty("zhiDing", false);
            comment.addProperty("alertNum", 0);
            // What the server works out, and the app's own local fields, are not stored.
            for (String derived : new String[]{"answerList", "praiseNum", "checkedPraise", "hasPraise"}) {
                comment.remove(derived);
            }
            store.put("comments", "commentId", comment);
            return null;
        });
        // isAdd true praises the comment, false takes the praise back; the writer's praise count
        // (userId) follows.
        server.register("praiseComment", call -> {
            String userId = call.requireUser();
            String commentId = call.str("commentId");
            JsonObject comment = store.find("comments", "commentId", commentId);
            if (comment == null) {
                throw new ApiError(404, "内容已被删除");
            }
            int removed = store.remove("commentPraises", p -> userId.equals(Call.str(p, "userId"))
                    && commentId.equals(Call.str(p, "commentId")));
            int added = 0;
            if (call.bool("isAdd")) {
                JsonObject praise = new JsonObject();
                praise.addProperty("userId", userId);
                praise.addProperty("commentId", commentId);
                praise.addProperty("time", ReplacementServer.now());
                store.add("commentPraises", praise);
                added = 1;
            }
            JsonObject writer = store.find("users", "userId", Call.str(comment, "userId"));
            if (writer != null) {
                writer.addProperty("praiseNum", Math.max(0, num(writer, "praiseNum") + added - removed));
            }
            return null;
        });
        server.register("alertComment", call -> {
            String userId = call.requireUser();
            JsonObject comment = store.find("comments", "commentId", call.str("commentId"));
            if (comment == null) {
                throw new ApiError(404, "内容已被删除");
            }
            if (store.filter("commentReports", r -> userId.equals(Call.str(r, "userId"))
                    && call.str("commentId").equals(Call.str(r, "commentId"))).isEmpty()) {
                JsonObject report = new JsonObject();
                report.addProperty("userId", userId);
                report.addProperty("commentId", call.str("commentId"));
                report.addProperty("time", ReplacementServer.now());
                store.add("commentReports", report);
                comment.addProperty("alertNum", num(comment, "alertNum") + 1);
            }
            return null;
        });
        // Only the writer deletes a comment; its answers go with it.
        server.register("deleteComment", call -> {
            String userId = call.requireUser();
            String commentId = call.str("commentId");
            JsonObject comment = store.find("comments", "commentId", commentId);
            if (comment == null) {
                throw new ApiError(404, "内容已被删除");
            }
            if (!userId.equals(Call.str(comment, "userId"))) {
                throw new ApiError(403, "只能删除自己的内容");
            }
            store.remove("comments", c -> commentId.equals(Call.str(c, "commentId")) || commentId.equals(Call.str(c, "parentCommentId")));
            store.remove("commentPraises", p -> commentId.equals(Call.str(p, "commentId")));
            return null;
        });
        // A manager (user state 10) takes anyone's comment down.
        server.register("hideComment", call -> {
            JsonObject manager = store.find("users", "userId", call.requireUser());
            if (manager == null || num(manager, "state") != 10) {
                throw new ApiError(403, "没有权限");
            }
            JsonObject comment = store.find("comments", "commentId", call.str("commentId"));
            if (comment == null) {
                throw new ApiError(404, "内容已被删除");
            }
            comment.addProperty("state", 1);
            return null;
        });
        // Pins (isAdd true) or unpins the writer's own comment; pinned ones come first.
        server.register("zhiDingUpdate", call -> {
            String userId = call.requireUser();
            JsonObject comment = store.find("comments", "commentId", call.str("commentId"));
            if (comment == null) {
                throw new ApiError(404, "内容已被删除");
            }
            if (!userId.equals(Call.str(comment, "userId"))) {
                throw new ApiError(403, "只能置顶自己的内容");
            }
            comment.addProperty("zhiDing", call.bool("isAdd"));
            return null;
        });
        server.register("gitGifList", call -> {
            JsonArray keys = new JsonArray();
            for (JsonObject gif : store.filter("gifs", g -> true)) {
                keys.add(Call.str(gif, "imageUrl"));
            }
            return Store.listOf(keys);
        });
        server.register("getDaySentenceList", call -> {
            List<JsonObject> sentences = store.filter("daySentences", s -> num(s, "state") == 0);
            sentences.sort(Comparator.comparing((JsonObject s) -> Call.str(s, "create_time")).reversed());
            return Store.page(sentences, call.pageIndex(), StartApi.PAGE_SIZE);
        });
    }

    private static boolean isTopLevel(JsonObject comment) {
        return Call.str(comment, "parentCommentId").isEmpty();
    }

    private static boolean isNote(JsonObject comment) {
        return isTopLevel(comment) && num(comment, "commentType") >= 0 && num(comment, "commentType") <= MAX_NOTE_TYPE;
    }

    /** Not taken down, and either not hidden by its writer or the viewer is that writer. */
    private static boolean visible(JsonObject comment, String viewer) {
        return num(comment, "state") == 0
                && (num(comment, "hidden") == 0 || viewer.equals(Call.str(comment, "userId")));
    }

    /** Newest first (of two written in the same second, the later one), pinned ones first if asked. */
    private static void sortNewestFirst(List<JsonObject> comments, boolean pinnedFirst) {
        Collections.reverse(comments);
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject c) -> Call.str(c, "createTime")).reversed();
        comments.sort(pinnedFirst ? Comparator.comparing((JsonObject c) -> !pinned(c)).thenComparing(byTime) : byTime);
    }

    private static boolean pinned(JsonObject comment) {
        JsonElement value = comment.get("zhiDing");
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** A comment's visible answers, oldest first. */
    private static List<JsonObject> answers(Store store, String parentId) {
        List<JsonObject> answers = store.filter("comments", c -> parentId.equals(Call.str(c, "parentCommentId")) && visible(c, ""));
        answers.sort(Comparator.comparing((JsonObject c) -> Call.str(c, "createTime")));
        return answers;
    }

    /** The comment as the app reads it: with its praise count and, for a top-level one, its answers. */
    private static JsonObject full(Store store, JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        String commentId = Call.str(comment, "commentId");
        copy.addProperty("praiseNum", store.filter("commentPraises", p -> commentId.equals(Call.str(p, "commentId"))).size());
        if (isTopLevel(comment)) {
            JsonArray answers = new JsonArray();
            for (JsonObject answer : answers(store, commentId)) {
                answers.add(full(store, answer));
            }
            copy.add("answerList", answers);
        }
        return copy;
    }

    private static JsonArray fullPage(Store store, JsonObject page) {
        JsonArray result = new JsonArray();
        for (JsonElement comment : page.getAsJsonArray("list")) {
            result.add(full(store, comment.getAsJsonObject()));
        }
        return result;
    }

    /** Notes with what they are about: {commonModel, paperModel, bookModel, bookSectionModel}. */
    private static JsonObject withSources(Store store, JsonObject page) {
        JsonArray result = new JsonArray();
        for (JsonElement element : fullPage(store, page)) {
            JsonObject note = element.getAsJsonObject();
            String bookId = Call.str(note, "bookId");
            String sectionId = Call.str(note, "sectionId");
            JsonObject item = new JsonObject();
            item.add("commonModel", note);
            item.add("paperModel", bookId.isEmpty() ? store.find("papers", "section_id", sectionId) : null);
            item.add("bookModel", bookId.isEmpty() ? null : store.find("books", "book_id", bookId));
            List<JsonObject> sections = new ArrayList<>(store.filter("bookSections", s -> !bookId.isEmpty()
                    && bookId.equals(Call.str(s, "book_id")) && sectionId.equals(Call.str(s, "section_id"))));
            item.add("bookSectionModel", sections.isEmpty() ? null : sections.get(0));
            result.add(item);
        }
        return Store.listOf(result);
    }

    private static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
