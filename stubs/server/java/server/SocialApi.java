package server;

import com.google.gson.JsonObject;

/**
 * The endpoints of homepages, follows, album, feeds, companions, chat, map, invitations.
 */
final class SocialApi {
    private SocialApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // Unread messages sent to the user, over all conversations.
        server.register("getUnreadNum", call -> {
            String userId = call.requireUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("unreadNum", store.filter("chatMessages", m -> userId.equals(Call.str(m, "receiverId"))
                    && !m.has("read")).size());
            return answer;
        });
    }
}
