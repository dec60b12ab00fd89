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
            return publicUser(store, userId);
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
