package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        // The app sends every day it has (newest first) and the minutes not sent before.
        server.register("addUserTime", call -> {
            String userId = call.requireUser();
            for (JsonElement element : JsonParser.parseString(call.str("json")).getAsJsonArray()) {
                JsonObject day = element.getAsJsonObject();
                String time = Call.str(day, "time");
                store.remove("studyTimes", t -> userId.equals(Call.str(t, "userId")) && time.equals(Call.str(t, "time")));
                day.addProperty("userId", userId);
                store.add("studyTimes", day);
            }
            return null;
        });
    }
}
