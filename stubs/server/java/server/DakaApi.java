package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of check-in, study time, reading-time ranking.
 */
final class DakaApi {
    private DakaApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // A user's study seconds per day, as the app keeps them: [{time, second, upload_second}].
        server.register("requestUserTimeJson", call -> {
            String userId = call.str("userId");
            JsonArray days = new JsonArray();
            for (JsonObject day : store.filter("studyTimes", t -> userId.equals(Call.str(t, "userId")))) {
                JsonObject row = day.deepCopy();
                row.remove("userId");
                days.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("timeListJson", days.toString());
            return answer;
        });
        // The app sends every day it has (newest first) and the minutes not sent before, which add
        // to the user's total in the study-time ranking.
        server.register("addUserTime", call -> {
            String userId = call.requireUser();
            for (JsonElement element : JsonParser.parseString(call.str("json")).getAsJsonArray()) {
                JsonObject day = element.getAsJsonObject();
                String time = Call.str(day, "time");
                store.remove("studyTimes", t -> userId.equals(Call.str(t, "userId")) && time.equals(Call.str(t, "time")));
                day.addProperty("userId", userId);
                store.add("studyTimes", day);
            }
            JsonObject total = totalTime(store, userId);
            total.addProperty("num", total.get("num").getAsInt() + call.integer("num", 0));
            store.put("timeTotals", "userId", total);
            return null;
        });
        server.register("getUserTotalTime", call -> totalTime(store, call.str("userId")));
        // Users by total study minutes, most first; a row's praises are kept by its uniqueId.
        server.register("getTimeChampionList", call -> {
            List<JsonObject> totals = store.filter("timeTotals", t -> t.get("num").getAsInt() > 0
                    && store.find("users", "userId", Call.str(t, "userId")) != null);
            totals.sort(Comparator.comparingInt((JsonObject t) -> t.get("num").getAsInt()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject total : totals) {
                JsonObject row = userFields(store, Call.str(total, "userId"));
                String uniqueId = "time_" + Call.str(total, "userId");
                row.addProperty("uniqueId", uniqueId);
                row.addProperty("num", total.get("num").getAsInt());
                row.addProperty("praiseNum", store.filter("timePraises", p -> uniqueId.equals(Call.str(p, "uniqueId"))).size());
                rows.add(row);
            }
            return Store.page(rows, call.pageIndex(), StartApi.PAGE_SIZE);
        });
        server.register("updateTimeChampionPraise", call -> {
            String userId = call.requireUser();
            String uniqueId = call.str("uniqueId");
            store.remove("timePraises", p -> uniqueId.equals(Call.str(p, "uniqueId")) && userId.equals(Call.str(p, "fromUserId")));
            if (call.bool("isAdd")) {
                JsonObject praise = new JsonObject();
                praise.addProperty("uniqueId", uniqueId);
                praise.addProperty("userId", call.str("userId"));
                praise.addProperty("fromUserId", userId);
                store.add("timePraises", praise);
            }
            return null;
        });

        // Check-in: one a day per user; a later one the same day updates its minutes. The first of
        // the day adds to the user's check-in days.
        server.register("uploadDaka", call -> {
            String userId = call.requireUser();
            String now = ReplacementServer.now();
            String today = now.substring(0, 10);
            JsonObject daka = store.filter("dakas", d -> userId.equals(Call.str(d, "userId"))
                    && today.equals(Call.str(d, "dakaDate"))).stream().findFirst().orElse(null);
            if (daka == null) {
                daka = new JsonObject();
                daka.addProperty("userId", userId);
                daka.addProperty("dakaDate", today);
                daka.addProperty("addTime", now);
                store.add("dakas", daka);
                JsonObject user = store.find("users", "userId", userId);
                user.addProperty("dakaDays", (user.has("dakaDays") ? user.get("dakaDays").getAsInt() : 0) + 1);
            }
            daka.addProperty("dakaMinute", call.integer("dakaMinute", 0));
            daka.addProperty("updateTime", now);
            return null;
        });
        // The signed-in user's check-ins in one month ("yyyy-MM").
        server.register("getMonthDakaList", call -> {
            String userId = call.requireUser();
            String month = call.str("dakaDate");
            return Store.listOf(dakaRows(store, store.filter("dakas", d -> userId.equals(Call.str(d, "userId"))
                    && Call.str(d, "dakaDate").startsWith(month))));
        });
        // Everyone's check-ins in one month, newest first.
        server.register("getDakaMonthLatest", call -> {
            String month = call.str("dakaDate");
            List<JsonObject> dakas = store.filter("dakas", d -> Call.str(d, "dakaDate").startsWith(month));
            dakas.sort(Comparator.comparing((JsonObject d) -> Call.str(d, "addTime")).reversed());
            return Store.page(dakaRows(store, dakas), call.pageIndex(), StartApi.PAGE_SIZE);
        });
        // Each user's latest check-in, newest first.
        server.register("getDakaLatest", call -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            List<JsonObject> dakas = store.filter("dakas", d -> true);
            dakas.sort(Comparator.comparing((JsonObject d) -> Call.str(d, "addTime")).reversed());
            dakas.forEach(d -> latest.putIfAbsent(Call.str(d, "userId"), d));
            return Store.page(dakaRows(store, new ArrayList<>(latest.values())), call.pageIndex(), StartApi.PAGE_SIZE);
        });
        // Users by check-in days, most first.
        server.register("getDakaTotal", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : store.filter("users", u -> u.has("dakaDays") && u.get("dakaDays").getAsInt() > 0)) {
                rows.add(userFields(store, Call.str(user, "userId")));
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("dakaDays").getAsInt()).reversed());
            return Store.page(rows, call.pageIndex(), StartApi.PAGE_SIZE);
        });
        // Daily sentences for the check-in poster, in a new order each time.
        server.register("getRandomDaySentence", call -> {
            List<JsonObject> sentences = store.filter("daySentences", s -> true);
            Collections.shuffle(sentences);
            return Store.listOf(sentences);
        });
    }

    private static JsonObject totalTime(Store store, String userId) {
        JsonObject total = store.find("timeTotals", "userId", userId);
        if (total == null) {
            total = new JsonObject();
            total.addProperty("userId", userId);
            total.addProperty("num", 0);
        }
        return total.deepCopy();
    }

    /** The fields of a user that list rows carry. */
    private static JsonObject userFields(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"userId", "appId", "name", "header", "slogan", "dakaDays"}) {
            if (user != null && user.has(key)) {
                row.add(key, user.get(key));
            }
        }
        return row;
    }

    private static List<JsonObject> dakaRows(Store store, List<JsonObject> dakas) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject daka : dakas) {
            JsonObject row = userFields(store, Call.str(daka, "userId"));
            for (Map.Entry<String, JsonElement> field : daka.entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            rows.add(row);
        }
        return rows;
    }
}
