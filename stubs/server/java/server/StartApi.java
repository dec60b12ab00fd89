/*
 * Registers the start-up, main-screen and shared endpoints, each answering from the shared Store
 * and its settings. The list endpoints filter rows and hand them to Store.page with PAGE_SIZE for
 * the requested page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * What the app's start and its main screen call: the key bundle, the app settings, the word
 * packages, the daily ping, the user, and the first page of each tab.
 */
final class StartApi {
    static final int PAGE_SIZE = 10;

    private StartApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        server.register("checkCode", call -> {
            JsonObject code = new JsonObject();
            for (String key : new String[]{"accessKey", "secret", "bucketName", "appId", "mainCode", "voiceCode"}) {
                code.addProperty(key, store.setting(key));
            }
            code.addProperty("endPoint", server.baseUrl() + "/oss");
            return code;
        });
        server.register("checkUpdate", call -> {
            JsonObject app = store.settings().getAsJsonObject("app").deepCopy();
            app.addProperty("shareAppUrl", server.websiteUrl() + "/dxyy/detail");
            return app;
        });
        server.register("tmpRequest", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("deviceToken", call.str("deviceToken"));
            row.addProperty("time", ReplacementServer.now());
            store.add("delegates", row);
            return null;
        });
        server.register("oneDayOnRequest", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.requireUser());
            row.addProperty("time", ReplacementServer.now());
            store.add("dailyVisits", row);
            return null;
        });
        server.register("getWordSectionAndItem", call -> {
            JsonObject answer = new JsonObject();
            answer.add("sectionList", store.list("wordSections"));
            answer.add("itemList", store.list("wordItems"));
            return answer;
        });
        server.register("getWordStartAndEnd", call -> {
            JsonObject answer = new JsonObject();
            answer.add("startList", store.list("wordStarts"));
            answer.add("endList", store.list("wordEnds"));
            return answer;
        });
        server.register("getUserInfo", call -> {
            String userId = call.str("userId").isEmpty() ? call.requireUser() : call.str("userId");
            return SocialApi.seenBy(store, publicUser(store, userId), call.userId());
        });
        server.register("getPaperList", call -> {
            int type = call.integer("type", 0);
            List<JsonObject> papers = store.filter("papers", p -> p.get("type").getAsInt() == type);
            papers.sort(Comparator.comparing((JsonObject p) -> Call.str(p, "update_time")).reversed());
            return Store.page(papers, call.pageIndex(), PAGE_SIZE);
        });
        server.register("searchPaperListByTag", call -> {
            int type = call.integer("type", 0);
            String tag = call.str("tag");
            List<JsonObject> papers = store.filter("papers", p -> p.get("type").getAsInt() == type
                    && Call.str(p, "tags").contains(tag));
            return Store.page(papers, call.pageIndex(), PAGE_SIZE);
        });
        server.register("searchPaperListByTitle", call -> {
            int type = call.integer("type", 0);
            String title = call.str("title").toLowerCase();
            List<JsonObject> papers = store.filter("papers", p -> p.get("type").getAsInt() == type
                    && (Call.str(p, "en_name").toLowerCase().contains(title) || Call.str(p, "cn_name").contains(title)));
            return Store.page(papers, call.pageIndex(), PAGE_SIZE);
        });
        server.register("searchBookListByTag", call -> {
            String tag = call.str("tag");
            List<JsonObject> books = store.filter("books", b -> "#".equals(tag) || Call.str(b, "tags").contains(tag));
            return Store.page(books, call.pageIndex(), PAGE_SIZE);
        });
    }

    /**
     * Endpoints several areas share: collections (type 0 article, 1 video, 2 book), view counts
     * and the stored translations of texts (by the MD5 the app computes).
     */
    static void registerShared(ReplacementServer server) {
        Store store = server.store;
        server.register("updateCollection", call -> {
            String userId = call.requireUser();
            String target = call.str("target_id");
            int type = call.integer("type", 0);
            store.remove("collections", c -> userId.equals(Call.str(c, "user_id")) && target.equals(Call.str(c, "target_id"))
                    && c.get("type").getAsInt() == type);
            if (call.bool("isCollection")) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("target_id", target);
                row.addProperty("type", type);
                row.addProperty("collect_time", ReplacementServer.now());
                store.add("collections", row);
            }
            return null;
        });
        server.register("clearCollection", call -> {
            String userId = call.requireUser();
            int type = call.integer("type", 0);
            store.remove("collections", c -> userId.equals(Call.str(c, "user_id")) && c.get("type").getAsInt() == type);
            return null;
        });
        server.register("getCollectionPaperList", call -> {
            String userId = call.requireUser();
            List<JsonObject> papers = store.filter("papers", p -> !store.filter("collections", c -> userId.equals(Call.str(c, "user_id"))
                    && c.get("type").getAsInt() == p.get("type").getAsInt() && Call.str(p, "section_id").equals(Call.str(c, "target_id"))).isEmpty());
            return Store.page(papers, call.pageIndex(), PAGE_SIZE);
        });
        server.register("getCollectionBookList", call -> {
            String userId = call.requireUser();
            List<JsonObject> books = store.filter("books", b -> !store.filter("collections", c -> userId.equals(Call.str(c, "user_id"))
                    && c.get("type").getAsInt() == 2 && Call.str(b, "book_id").equals(Call.str(c, "target_id"))).isEmpty());
            return Store.page(books, call.pageIndex(), PAGE_SIZE);
        });
        server.register("uploadViewNum", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("bookId", call.str("bookId"));
            row.addProperty("sectionId", call.str("sectionId"));
            row.addProperty("paperType", call.integer("paperType", 0));
            row.addProperty("userId", call.userId());
            row.addProperty("time", ReplacementServer.now());
            store.add("views", row);
            return null;
        });
        server.register("requestTransList", call -> {
            List<String> ids = java.util.Arrays.asList(call.str("ids").split(","));
            return Store.listOf(store.filter("translations", t -> ids.contains(Call.str(t, "md5"))));
        });
        server.register("uploadTransList", call -> {
            com.google.gson.JsonArray rows = com.google.gson.JsonParser.parseString(call.str("modelListJson")).getAsJsonArray();
            for (com.google.gson.JsonElement row : rows) {
                JsonObject translation = row.getAsJsonObject();
                translation.remove("upload");
                store.put("translations", "md5", translation);
            }
            return null;
        });
    }

    /**
     * The stored user as others may see it: without the password.
     */
    static JsonObject publicUser(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new ApiError(404, "用户不存在");
        }
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
