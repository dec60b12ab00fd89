/*
 * Registers the speaking-practice endpoints, which read and write rows in the shared Store. A new
 * recording replaces any earlier one by the same user for the same paper and paragraph. The paper
 * ranking is rebuilt from the recordings on each request, one row per user. Praises and reports
 * are kept as separate rows keyed by the target's uniqueId.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The endpoints of speaking practice. A recording is a row of "kouyuVoices" (one per user, paper
 * and paragraph; its voicePath is the OSS key the app uploaded). The ranking of a paper is made
 * from these rows, a row per user. Praises are rows of "kouyuVoicePraises" (a recording's
 * uniqueId) and "kouyuChampionPraises" (a ranking row's uniqueId), reports rows of "kouyuAlerts".
 */
final class SpeakApi {
    private static final AtomicLong SEQ = new AtomicLong();

    private SpeakApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        server.register("getRecordVoiceList", call -> {
            String userId = call.str("userId");
            String paperId = call.str("targetPaperId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject voice : voices(store, paperId)) {
                if (userId.equals(Call.str(voice, "userId"))) {
                    list.add(voiceAnswer(store, voice));
                }
            }
            return Store.listOf(list);
        });
        server.register("addRecordVoice", call -> {
            String userId = call.requireUser();
            String voicePath = call.str("voicePath");
            if (voicePath.isEmpty() || !server.objects.containsKey(voicePath)) {
                throw new ApiError(1101, "录音不存在");
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("uniqueId", "kv" + System.currentTimeMillis() + SEQ.incrementAndGet());
            voice.addProperty("userId", userId);
            voice.addProperty("appId", store.setting("appId"));
            voice.addProperty("bookId", call.str("bookId"));
            voice.addProperty("targetPaperId", call.str("sectionId"));
            voice.addProperty("paragraphId", call.str("paragraphId"));
            voice.addProperty("voicePath", voicePath);
            voice.addProperty("voiceSecond", call.integer("voiceSecond", 0));
            voice.addProperty("totalNum", call.integer("totalNum", 0));
            voice.addProperty("createTime", ReplacementServer.now());
            voice.addProperty("alertNum", 0);
            voice.addProperty("state", 0);
            store.remove("kouyuVoices", v -> sameVoice(v, userId, call.str("sectionId"), call.str("paragraphId")));
            store.add("kouyuVoices", voice);
            return null;
        });
        server.register("getRecordVoiceNum", call -> {
            String userId = call.requireUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("num", voices(store, call.str("targetPaperId")).stream()
                    .filter(v -> userId.equals(Call.str(v, "userId"))).count());
            return answer;
        });
        server.register("getRecordChampionList", call -> {
            String paperId = call.str("targetPaperId");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject voice : voices(store, paperId)) {
                String userId = Call.str(voice, "userId");
                JsonObject row = rows.get(userId);
                if (row == null) {
                    JsonObject user = StartApi.publicUser(store, userId);
                    String uniqueId = "kc-" + userId + "-" + paperId;
                    row = new JsonObject();
                    row.addProperty("uniqueId", uniqueId);
                    row.addProperty("userId", userId);
                    row.addProperty("name", Call.str(user, "name"));
                    row.addProperty("header", Call.str(user, "header"));
                    row.addProperty("slogan", Call.str(user, "slogan"));
                    row.addProperty("appId", Call.str(voice, "appId"));
                    row.addProperty("targetPaperId", paperId);
                    row.addProperty("num", 0);
                    row.addProperty("seconds", 0);
                    row.addProperty("totalNum", 0);
                    row.addProperty("time", "");
                    row.addProperty("state", 0);
                    row.addProperty("praiseNum", store.filter("kouyuChampionPraises", p -> uniqueId.equals(Call.str(p, "uniqueId"))).size());
                    rows.put(userId, row);
                }
                row.addProperty("num", row.get("num").getAsInt() + 1);
                row.addProperty("seconds", row.get("seconds").getAsInt() + voice.get("voiceSecond").getAsInt());
                row.addProperty("totalNum", Math.max(row.get("totalNum").getAsInt(), intOf(voice, "totalNum")));
                if (Call.str(voice, "createTime").compareTo(Call.str(row, "time")) > 0) {
                    row.addProperty("time", Call.str(voice, "createTime"));
                    row.addProperty("createTime", Call.str(voice, "createTime"));
                }
            }
            List<JsonObject> list = new ArrayList<>(rows.values());
            // listType 0 (the only one the app sends): the latest practice first.
            list.sort(Comparator.comparing((JsonObject r) -> Call.str(r, "time")).reversed());
            return Store.page(list, call.pageIndex(), StartApi.PAGE_SIZE);
        });
        server.register("addRecordVoicePraise", call -> {
            String me = call.requireUser();
            JsonObject voice = findVoice(store, call.str("userId"), call.str("targetPaperId"), call.str("paragraphId"));
            String uniqueId = Call.str(voice, "uniqueId");
            togglePraise(store, "kouyuVoicePraises", me, uniqueId, call.bool("isAdd"));
            return null;
        });
        server.register("addRecordChampionPraise", call -> {
            String me = call.requireUser();
            String userId = call.str("userId");
            String paperId = call.str("targetPaperId");
            if (voices(store, paperId).stream().noneMatch(v -> userId.equals(Call.str(v, "userId")))
                    || !call.str("uniqueId").equals("kc-" + userId + "-" + paperId)) {
                throw new ApiError(1102, "记录不存在");
            }
            togglePraise(store, "kouyuChampionPraises", me, call.str("uniqueId"), call.bool("isAdd"));
            return null;
        });
        server.register("alertRecordVoice", call -> {
            String me = call.requireUser();
            JsonObject voice = findVoice(store, call.str("userId"), call.str("targetPaperId"), call.str("paragraphId"));
            JsonObject alert = new JsonObject();
            alert.addProperty("fromUserId", me);
            alert.addProperty("uniqueId", Call.str(voice, "uniqueId"));
            alert.addProperty("time", ReplacementServer.now());
            store.add("kouyuAlerts", alert);
            synchronized (store) {
                voice.addProperty("alertNum", intOf(voice, "alertNum") + 1);
            }
            return null;
        });
        server.register("getMyKouYuPaperList", call -> {
            String userId = call.str("userId");
            boolean showVideoTab = call.bool("showVideoTab");
            boolean showBookTab = call.bool("showBookTab");
            Map<String, JsonObject> records = new LinkedHashMap<>();
            List<JsonObject> mine = store.filter("kouyuVoices", v -> userId.equals(Call.str(v, "userId")));
            mine.sort(Comparator.comparing((JsonObject v) -> Call.str(v, "createTime")).reversed());
            for (JsonObject voice : mine) {
                String bookId = Call.str(voice, "bookId");
                String sectionId = Call.str(voice, "targetPaperId");
                if (records.containsKey(bookId + "/" + sectionId)) {
                    continue;
                }
                JsonObject paper = bookId.isEmpty() ? store.find("papers", "section_id", sectionId) : null;
                JsonObject book = bookId.isEmpty() ? null : store.find("books", "book_id", bookId);
                JsonObject bookSection = bookId.isEmpty() ? null : store.filter("bookSections",
                        s -> bookId.equals(Call.str(s, "book_id")) && sectionId.equals(Call.str(s, "section_id")))
                        .stream().findFirst().orElse(null);
                if (bookId.isEmpty() ? paper == null || (!showVideoTab && intOf(paper, "type") == 1)
                        : book == null || !showBookTab) {
                    continue;
                }
                JsonObject ids = new JsonObject();
                ids.addProperty("appId", Call.str(voice, "appId"));
                ids.addProperty("userId", userId);
                ids.addProperty("bookId", bookId);
                ids.addProperty("sectionId", sectionId);
                ids.addProperty("createTime", Call.str(voice, "createTime"));
                JsonObject record = new JsonObject();
                record.add("kouYuPaperIdModel", ids);
                record.add("paperModel", paper == null ? new JsonObject() : paper);
                record.add("bookSectionModel", bookSection == null ? new JsonObject() : bookSection);
                record.add("bookModel", book == null ? new JsonObject() : book);
                records.put(bookId + "/" + sectionId, record);
            }
            return Store.page(new ArrayList<>(records.values()), call.pageIndex(), StartApi.PAGE_SIZE);
        });
        server.register("deleteKouYuRecord", call -> {
            String userId = call.requireUser();
            String bookId = call.str("bookId");
            String sectionId = call.str("sectionId");
            List<JsonObject> gone = store.filter("kouyuVoices", v -> userId.equals(Call.str(v, "userId"))
                    && bookId.equals(Call.str(v, "bookId")) && sectionId.equals(Call.str(v, "targetPaperId")));
            if (gone.isEmpty()) {
                throw new ApiError(1102, "记录不存在");
            }
            for (JsonObject voice : gone) {
                store.remove("kouyuVoices", v -> v == voice);
                server.objects.remove(Call.str(voice, "voicePath"));
            }
            return null;
        });
    }

    private static int intOf(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }

    private static List<JsonObject> voices(Store store, String paperId) {
        return store.filter("kouyuVoices", v -> paperId.equals(Call.str(v, "targetPaperId")));
    }

    private static boolean sameVoice(JsonObject voice, String userId, String paperId, String paragraphId) {
        return userId.equals(Call.str(voice, "userId")) && paperId.equals(Call.str(voice, "targetPaperId"))
                && paragraphId.equals(Call.str(voice, "paragraphId"));
    }

    private static JsonObject findVoice(Store store, String userId, String paperId, String paragraphId) {
        List<JsonObject> found = store.filter("kouyuVoices", v -> sameVoice(v, userId, paperId, paragraphId));
        if (found.isEmpty()) {
            throw new ApiError(1102, "记录不存在");
        }
        return found.get(0);
    }

    /** A recording as the app reads it (KouYuVoiceModel): its owner's name and header, its praises. */
    private static JsonObject voiceAnswer(Store store, JsonObject voice) {
        JsonObject answer = voice.deepCopy();
        JsonObject user = StartApi.publicUser(store, Call.str(voice, "userId"));
        answer.addProperty("name", Call.str(user, "name"));
        answer.addProperty("header", Call.str(user, "header"));
        answer.addProperty("praiseNum", store.filter("kouyuVoicePraises",
                p -> Call.str(p, "uniqueId").equals(Call.str(voice, "uniqueId"))).size());
        return answer;
    }

    /** One praise per user and target: adding twice keeps one, taking back a missing one is refused. */
    private static void togglePraise(Store store, String collection, String me, String uniqueId, boolean add) {
        synchronized (store) {
            int removed = store.remove(collection, p -> me.equals(Call.str(p, "fromUserId")) && uniqueId.equals(Call.str(p, "uniqueId")));
            if (add) {
                JsonObject praise = new JsonObject();
                praise.addProperty("fromUserId", me);
                praise.addProperty("uniqueId", uniqueId);
                praise.addProperty("time", ReplacementServer.now());
                store.add(collection, praise);
            } else if (removed == 0) {
                throw new ApiError(1103, "未点赞");
            }
        }
    }
}
