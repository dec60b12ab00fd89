package server;

import com.google.gson.JsonObject;

/**
 * The endpoints of word study and the word challenge.
 */
final class StudyApi {
    private StudyApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // A finished word challenge: the words answered right, the seconds it took and the mode
        // (ChallengeMode's code), kept per user as the challenge leaderboard's data.
        server.register("updateWordNum", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.requireUser());
            row.addProperty("num", call.integer("num", 0));
            row.addProperty("seconds", call.integer("seconds", 0));
            row.addProperty("challengeType", call.integer("challengeType", 0));
            row.addProperty("time", ReplacementServer.now());
            store.add("wordChallenges", row);
            return null;
        });
    }
}
