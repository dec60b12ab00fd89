package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The endpoints of homepages, follows, album, feeds, companions, chat, map, invitations.
 * <p>
 * Relations are rows: "focus" {userId, focusUserId, time} (who follows whom), "blacks" {userId,
 * blackUserId, time}, "visits" {userId, visitedUserId, visitTime, visitNum} (one row a visitor and
 * page), "userAlerts" {userId, alertUserId, time}; a user's counts and the flags the viewer sees
 * are worked out from them on every read. The album is "albums" {userId, objectKey, time, hidden}.
 * A conversation is one "chatSections" row {sectionId, userId, friendId} for the two users; each
 * user's list of conversations is "chatUsers" {ownerId, friendId, sectionId} (deleting one from
 * the list removes the owner's row; the next message brings it back); messages are "chatMessages"
 * as the app's ChatMessageModel, with "read" once the receiver has seen them.
 */
final class SocialApi {
    private static final int PAGE_SIZE = 20;
    private static final int MESSAGE_PAGE_SIZE = 20;
    /** Feeds are comments of this type (CommentType.DongTai). */
    private static final int FEED_TYPE = 6;
    /** How far the friends map looks around the user, in kilometres. */
    private static final double NEARBY_KM = 50;
    private static final int MAP_USERS = 30;
    private static final Random RANDOM = new Random();

    private SocialApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        registerRelations(server, store);
        registerAlbumAndFeeds(server, store);
        registerChat(store, server);
        // The users who shared their place: segmentIndex 0 (随机搜索) a random few of them,
        // 1 (附近的人) those near the given place, nearest first.
        server.register("getMapUserList", call -> {
            String me = call.requireUser();
            double lat = num(call.param, "latitude");
            double lng = num(call.param, "longitude");
            boolean nearby = call.integer("segmentIndex", 0) == 1;
            List<JsonObject> users = store.filter("users", u -> active(u) && !me.equals(Call.str(u, "userId"))
                    && (num(u, "latitude") != 0 || num(u, "longitude") != 0) && !blacked(store, me, Call.str(u, "userId"))
                    && !blacked(store, Call.str(u, "userId"), me) && (!nearby || km(lat, lng, num(u, "latitude"), num(u, "longitude")) <= NEARBY_KM));
            if (nearby) {
                users.sort(Comparator.comparingDouble(u -> km(lat, lng, num(u, "latitude"), num(u, "longitude"))));
            } else {
                Collections.shuffle(users, RANDOM);
            }
            users = users.subList(0, Math.min(users.size(), MAP_USERS));
            users.replaceAll(u -> StartApi.publicUser(store, Call.str(u, "userId")));
            return Store.listOf(users);
        });
        // The users who entered this invite code; the envelope's totalCount says how many.
        server.register("getInvitedUserList", call -> {
            call.requireUser();
            String code = call.str("inviteCode");
            List<JsonObject> users = store.filter("users", u -> !code.isEmpty() && code.equals(Call.str(u, "hadUseInviteCode")));
            users.replaceAll(u -> StartApi.publicUser(store, Call.str(u, "userId")));
            call.totalCount = users.size();
            return Store.page(users, call.pageIndex(), PAGE_SIZE);
        });
        server.register("getCardImageList", call -> {
            JsonArray keys = new JsonArray();
            store.list("cardImages").forEach(c -> keys.add(Call.str(c.getAsJsonObject(), "objectKey")));
            return Store.listOf(keys);
        });
        // Study companions: who read what of one kind (paperType 0 articles, 1 videos, 2 books)
        // lately, from the views the app uploads; each reader once, with the latest text read.
        server.register("getReaderList", call -> {
            int paperType = call.integer("paperType", 0);
            List<JsonObject> views = store.filter("views", v -> num(v, "paperType") == paperType && !Call.str(v, "userId").isEmpty());
            views.sort(Comparator.comparing((JsonObject v) -> Call.str(v, "time")).reversed());
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject view : views) {
                JsonObject reader = store.find("users", "userId", Call.str(view, "userId"));
                JsonObject text = paperType == 2 ? store.find("books", "book_id", Call.str(view, "bookId"))
                        : store.find("papers", "section_id", Call.str(view, "sectionId"));
                if (reader != null && active(reader) && text != null && !latest.containsKey(Call.str(view, "userId"))) {
                    JsonObject row = new JsonObject();
                    JsonObject shown = StartApi.publicUser(store, Call.str(view, "userId"));
                    shown.addProperty("activeTime", Call.str(view, "time"));
                    row.add("user", shown);
                    row.add("book", paperType == 2 ? text : JsonNull.INSTANCE);
                    row.add("paper", paperType == 2 ? JsonNull.INSTANCE : text);
                    latest.put(Call.str(view, "userId"), row);
                }
            }
            return Store.page(new ArrayList<>(latest.values()), call.pageIndex(), PAGE_SIZE);
        });
    }

    /**
     * A user as the viewer sees the homepage: the counts, whether the viewer follows or blocks the
     * user and whether the user blocks the viewer. A signed-in viewer's look at another's page is
     * a visit.
     */
    static JsonObject seenBy(Store store, JsonObject user, String viewerId) {
        String userId = Call.str(user, "userId");
        user.addProperty("focusNum", store.filter("focus", f -> userId.equals(Call.str(f, "userId"))).size());
        user.addProperty("fansNum", store.filter("focus", f -> userId.equals(Call.str(f, "focusUserId"))).size());
        user.addProperty("visitorNum", store.filter("visits", v -> userId.equals(Call.str(v, "visitedUserId"))).size());
        user.addProperty("inFocusList", follows(store, viewerId, userId));
        user.addProperty("inBlackList", blacked(store, viewerId, userId));
        user.addProperty("blacked", blacked(store, userId, viewerId));
        if (!viewerId.isEmpty() && !viewerId.equals(userId) && !blacked(store, userId, viewerId)) {
            List<JsonObject> visits = store.filter("visits", v -> viewerId.equals(Call.str(v, "userId"))
                    && userId.equals(Call.str(v, "visitedUserId")));
            JsonObject visit = visits.isEmpty() ? new JsonObject() : visits.get(0);
            if (visits.isEmpty()) {
                visit.addProperty("userId", viewerId);
                visit.addProperty("visitedUserId", userId);
                store.add("visits", visit);
            }
            visit.addProperty("visitNum", (int) num(visit, "visitNum") + 1);
            visit.addProperty("visitTime", ReplacementServer.now());
        }
        return user;
    }

    private static void registerRelations(ReplacementServer server, Store store) {
        server.register("updateFocusUser", call -> {
            String me = call.requireUser();
            String other = call.str("focusUserId");
            user(store, other);
            if (me.equals(other)) {
                throw new ApiError(1101, "不能关注自己");
            }
            store.remove("focus", f -> me.equals(Call.str(f, "userId")) && other.equals(Call.str(f, "focusUserId")));
            if (call.bool("isAdd")) {
                store.add("focus", row("userId", me, "focusUserId", other));
            }
            return null;
        });
        server.register("updateBlackUser", call -> {
            String me = call.requireUser();
            String other = call.str("blackUserId");
            user(store, other);
            if (me.equals(other)) {
                throw new ApiError(1102, "不能拉黑自己");
            }
            store.remove("blacks", b -> me.equals(Call.str(b, "userId")) && other.equals(Call.str(b, "blackUserId")));
            if (call.bool("isAdd")) {
                store.add("blacks", row("userId", me, "blackUserId", other));
            }
            return null;
        });
        // A report counts once a reporter and user.
        server.register("alertUser", call -> {
            String me = call.requireUser();
            JsonObject other = user(store, call.str("alertUserId"));
            if (store.filter("userAlerts", a -> me.equals(Call.str(a, "userId"))
                    && call.str("alertUserId").equals(Call.str(a, "alertUserId"))).isEmpty()) {
                store.add("userAlerts", row("userId", me, "alertUserId", call.str("alertUserId")));
                other.addProperty("alertNum", (int) num(other, "alertNum") + 1);
            }
            return null;
        });
        // listType 1: whom the user follows, 2: the user's fans, 3: the user's blacklist and
        // 4: the user's visitors (the last two the user's own; visitors for VIPs only).
        server.register("getSimpleUserList", call -> {
            String me = call.requireUser();
            String userId = call.str("userId");
            int listType = call.integer("listType", 1);
            if (listType >= 3 && !me.equals(userId)) {
                throw new ApiError(403, "没有权限");
            }
            if (listType == 4 && Call.str(user(store, me), "vipExpireTime").compareTo(ReplacementServer.now()) <= 0) {
                throw new ApiError(1103, "开通会员后可查看访客");
            }
            List<JsonObject> rows;
            String other;
            if (listType == 2) {
                rows = store.filter("focus", f -> userId.equals(Call.str(f, "focusUserId")));
                other = "userId";
            } else if (listType == 3) {
                rows = store.filter("blacks", b -> userId.equals(Call.str(b, "userId")));
                other = "blackUserId";
            } else if (listType == 4) {
                rows = store.filter("visits", v -> userId.equals(Call.str(v, "visitedUserId")));
                other = "userId";
            } else {
                rows = store.filter("focus", f -> userId.equals(Call.str(f, "userId")));
                other = "focusUserId";
            }
            String timeField = listType == 4 ? "visitTime" : "time";
            rows.sort(Comparator.comparing((JsonObject r) -> Call.str(r, timeField)).reversed());
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject shown = StartApi.publicUser(store, Call.str(row, other));
                if (listType == 4) {
                    shown.addProperty("visitTime", Call.str(row, "visitTime"));
                    shown.addProperty("visitNum", (int) num(row, "visitNum"));
                }
                users.add(shown);
            }
            return Store.page(users, call.pageIndex(), PAGE_SIZE);
        });
    }

    private static void registerAlbumAndFeeds(ReplacementServer server, Store store) {
        server.register("getUserAlbum", call -> {
            String userId = call.str("userId");
            List<JsonObject> images = store.filter("albums", a -> userId.equals(Call.str(a, "userId")) && num(a, "hidden") == 0);
            images.sort(Comparator.comparing((JsonObject a) -> Call.str(a, "time")).reversed());
            JsonArray keys = new JsonArray();
            images.forEach(a -> keys.add(Call.str(a, "objectKey")));
            return Store.listOf(keys);
        });
        // The images just put in OSS (a JSON array of keys); a user barred from posting can't.
        server.register("uploadUserAlbum", call -> {
            JsonObject me = user(store, call.requireUser());
            if (num(me, "state") == 2) {
                throw new ApiError(1104, "你已被禁止上传");
            }
            for (JsonElement key : JsonParser.parseString(call.str("imageListJson")).getAsJsonArray()) {
                JsonObject image = row("userId", Call.str(me, "userId"), "objectKey", key.getAsString());
                image.addProperty("hidden", 0);
                store.add("albums", image);
            }
            return null;
        });
        // The owner deletes an image (hidden 0); a manager hides another's (hidden 1).
        server.register("deleteAlbumImage", call -> {
            JsonObject me = user(store, call.requireUser());
            String key = call.str("objectKey");
            JsonObject image = store.find("albums", "objectKey", key);
            if (image == null) {
                throw new ApiError(404, "图片不存在");
            }
            if (call.integer("hidden", 0) == 1 && num(me, "state") == 10) {
                image.addProperty("hidden", 1);
            } else if (Call.str(image, "userId").equals(Call.str(me, "userId"))) {
                store.remove("albums", a -> key.equals(Call.str(a, "objectKey")));
                server.objects.remove(key);
            } else {
                throw new ApiError(403, "没有权限");
            }
            return null;
        });
        // Feeds (comments of type 6, posted through addComment). listType 0: one user's, 1: everyone's,
        // 2: those of the users the caller follows. Pinned first, then newest; each with its answers.
        server.register("getActiveList", call -> {
            String me = call.userId();
            String userId = call.str("userId");
            int listType = call.integer("listType", 0);
            List<JsonObject> feeds = store.filter("comments", c -> num(c, "commentType") == FEED_TYPE
                    && Call.str(c, "parentCommentId").isEmpty() && shown(c, me)
                    && (listType == 1 || (listType == 2 ? follows(store, me, Call.str(c, "userId")) : userId.equals(Call.str(c, "userId")))));
            feeds.sort(Comparator.comparing((JsonObject c) -> c.has("zhiDing") && c.get("zhiDing").getAsBoolean())
                    .thenComparing(c -> Call.str(c, "createTime")).reversed());
            JsonObject page = Store.page(feeds, call.pageIndex(), PAGE_SIZE);
            JsonArray withAnswers = new JsonArray();
            for (JsonElement element : page.getAsJsonArray("list")) {
                JsonObject feed = element.getAsJsonObject().deepCopy();
                List<JsonObject> answers = store.filter("comments", c -> Call.str(feed, "commentId").equals(Call.str(c, "parentCommentId")) && shown(c, ""));
                answers.sort(Comparator.comparing((JsonObject c) -> Call.str(c, "createTime")));
                feed.add("answerList", StartApi.array(answers));
                feed.addProperty("praiseNum", store.filter("commentPraises", p -> Call.str(feed, "commentId").equals(Call.str(p, "commentId"))).size());
                withAnswers.add(feed);
            }
            return Store.listOf(withAnswers);
        });
    }

    private static void registerChat(Store store, ReplacementServer server) {
        // Unread messages sent to the user, over all conversations.
        server.register("getUnreadNum", call -> {
            String userId = call.requireUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("unreadNum", store.filter("chatMessages", m -> userId.equals(Call.str(m, "receiverId"))
                    && !m.has("read")).size());
            return answer;
        });
        server.register("getChatSectionId", call -> {
            String me = call.requireUser();
            user(store, call.str("friendId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("sectionId", section(store, me, call.str("friendId")));
            return answer;
        });
        // The conversations, the latest first, each with its last message and the unread count.
        server.register("getChatUserList", call -> {
            String me = call.requireUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : store.filter("chatUsers", c -> me.equals(Call.str(c, "ownerId")))) {
                String sectionId = Call.str(chat, "sectionId");
                List<JsonObject> messages = store.filter("chatMessages", m -> sectionId.equals(Call.str(m, "sectionId")));
                JsonObject friend = store.find("users", "userId", Call.str(chat, "friendId"));
                if (messages.isEmpty() || friend == null) {
                    continue;
                }
                JsonObject last = messages.get(messages.size() - 1);
                JsonObject row = chat.deepCopy();
                row.addProperty("friendName", Call.str(friend, "name"));
                row.addProperty("friendHeader", Call.str(friend, "header"));
                row.addProperty("lastMessage", (Call.str(last, "chatVoice").isEmpty() ? "" : "[语音]")
                        + (Call.str(last, "chatImage").isEmpty() ? "" : "[图片]") + Call.str(last, "chatMessage"));
                row.addProperty("lastTime", Call.str(last, "createTime"));
                row.addProperty("unreadNum", messages.stream().filter(m -> me.equals(Call.str(m, "receiverId")) && !m.has("read")).count());
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> Call.str(r, "lastTime")).reversed());
            return Store.page(rows, call.pageIndex(), PAGE_SIZE);
        });
        // Takes the conversation off the caller's list; what it had unread counts as seen.
        server.register("deleteChatUser", call -> {
            String me = call.requireUser();
            String friendId = call.str("friendId");
            store.remove("chatUsers", c -> me.equals(Call.str(c, "ownerId")) && friendId.equals(Call.str(c, "friendId")));
            store.filter("chatMessages", m -> me.equals(Call.str(m, "receiverId")) && friendId.equals(Call.str(m, "senderId")))
                    .forEach(m -> m.addProperty("read", true));
            return null;
        });
        // A page of one conversation's messages, newest first; the newest page marks them read.
        server.register("getChatMessageList", call -> {
            String me = call.requireUser();
            JsonObject section = store.find("chatSections", "sectionId", call.str("sectionId"));
            if (section == null || !(me.equals(Call.str(section, "userId")) || me.equals(Call.str(section, "friendId")))) {
                throw new ApiError(403, "没有权限");
            }
            List<JsonObject> messages = store.filter("chatMessages", m -> call.str("sectionId").equals(Call.str(m, "sectionId")));
            if (call.pageIndex() == 0) {
                messages.stream().filter(m -> me.equals(Call.str(m, "receiverId"))).forEach(m -> m.addProperty("read", true));
            }
            List<JsonObject> newestFirst = new ArrayList<>();
            messages.forEach(m -> newestFirst.add(0, m));
            return Store.page(newestFirst, call.pageIndex(), MESSAGE_PAGE_SIZE);
        });
        // A message to a friend in their conversation; one with no receiver is a drift bottle,
        // which goes to one user picked at random.
        server.register("addChatMessage", call -> {
            String me = call.requireUser();
            String receiverId = call.str("receiverId");
            if (call.str("chatMessage").trim().isEmpty() && call.str("chatImage").isEmpty() && call.str("chatVoice").isEmpty()) {
                throw new ApiError(1105, "内容不能为空");
            }
            if (receiverId.isEmpty()) {
                List<JsonObject> others = store.filter("users", u -> active(u) && !me.equals(Call.str(u, "userId"))
                        && !blacked(store, Call.str(u, "userId"), me) && !blacked(store, me, Call.str(u, "userId")));
                if (others.isEmpty()) {
                    throw new ApiError(1106, "暂时没有人能捡到漂流瓶");
                }
                receiverId = Call.str(others.get(RANDOM.nextInt(others.size())), "userId");
            } else if (!active(user(store, receiverId)) || blacked(store, receiverId, me)) {
                throw new ApiError(1107, "对方已将你加入黑名单");
            }
            String sectionId = section(store, me, receiverId);
            if (!call.str("sectionId").isEmpty() && !call.str("sectionId").equals(sectionId)) {
                throw new ApiError(1108, "会话不存在");
            }
            JsonObject message = call.param.deepCopy();
            message.addProperty("messageId", "m" + System.nanoTime());
            message.addProperty("sectionId", sectionId);
            message.addProperty("senderId", me);
            message.addProperty("receiverId", receiverId);
            message.addProperty("createTime", ReplacementServer.now());
            message.remove("read");
            store.add("chatMessages", message);
            for (String[] pair : new String[][]{{me, receiverId}, {receiverId, me}}) {
                if (store.filter("chatUsers", c -> pair[0].equals(Call.str(c, "ownerId")) && pair[1].equals(Call.str(c, "friendId"))).isEmpty()) {
                    JsonObject chat = row("ownerId", pair[0], "friendId", pair[1]);
                    chat.addProperty("sectionId", sectionId);
                    chat.remove("time");
                    store.add("chatUsers", chat);
                }
            }
            return null;
        });
    }

    /** The conversation of two users, made on first need. */
    private static String section(Store store, String userId, String friendId) {
        List<JsonObject> found = store.filter("chatSections", s -> userId.equals(Call.str(s, "userId")) && friendId.equals(Call.str(s, "friendId"))
                || friendId.equals(Call.str(s, "userId")) && userId.equals(Call.str(s, "friendId")));
        if (!found.isEmpty()) {
            return Call.str(found.get(0), "sectionId");
        }
        JsonObject section = row("userId", userId, "friendId", friendId);
        section.addProperty("sectionId", "s" + System.nanoTime());
        store.add("chatSections", section);
        return Call.str(section, "sectionId");
    }

    private static boolean follows(Store store, String userId, String otherId) {
        return !store.filter("focus", f -> userId.equals(Call.str(f, "userId")) && otherId.equals(Call.str(f, "focusUserId"))).isEmpty();
    }

    /** Whether userId has put otherId on the blacklist. */
    private static boolean blacked(Store store, String userId, String otherId) {
        return !store.filter("blacks", b -> userId.equals(Call.str(b, "userId")) && otherId.equals(Call.str(b, "blackUserId"))).isEmpty();
    }

    /** A comment the viewer may see: not taken down, not kept to its writer unless the viewer is that writer. */
    private static boolean shown(JsonObject comment, String viewerId) {
        return num(comment, "state") == 0 && (num(comment, "hidden") == 0 || viewerId.equals(Call.str(comment, "userId")));
    }

    /** A user who can be met: neither deleted nor barred from the app. */
    private static boolean active(JsonObject user) {
        return num(user, "state") != -1 && num(user, "state") != 1;
    }

    private static JsonObject user(Store store, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        if (user == null) {
            throw new ApiError(404, "用户不存在");
        }
        return user;
    }

    private static JsonObject row(String key, String value, String otherKey, String otherValue) {
        JsonObject row = new JsonObject();
        row.addProperty(key, value);
        row.addProperty(otherKey, otherValue);
        row.addProperty("time", ReplacementServer.now());
        return row;
    }

    private static double num(JsonObject object, String key) {
        String value = Call.str(object, key);
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
