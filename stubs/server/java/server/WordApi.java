package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

/**
 * The endpoints of word lookup, word notes.
 * <ul>
 * <li>The dictionary ("words"): the words the app's own all_word may lack, answered in the fields
 * WordInfoModel reads. Fields that hold JSON in the app (trans, examples, i_lj ...) are kept as
 * JSON in data.json and answered as its text; the app encrypts what it stores.</li>
 * <li>Word notes ("wordBiJi"): one note per user and word, {word, userId, userName, appId, msg,
 * state, updateTime, praiseNum, alertNum}, with who praised and who reported it.</li>
 * </ul>
 */
final class WordApi {
    static final int NOTE_PAGE_SIZE = 20;
    /** What WordInfoModel reads; a field the dictionary lacks is answered as "". */
    static final String[] WORD_FIELDS = {"word", "pron", "trans", "level", "short_sentence", "examples", "same_word",
            "jiyi_word", "i_base", "i_bx", "i_cg", "i_ty", "i_fy", "i_cz", "i_ly", "i_cl", "i_yy", "i_zt", "i_lj", "yy_mean",
            "yy_pron", "yy_image", "yy_dj", "yy_content", "yy_start", "yy_end", "yy_family", "yy_root"};

    private WordApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        server.register("getWordInfo", call -> word(store, call.str("word")));
        server.register("getWordList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement name : JsonParser.parseString(call.str("wordList")).getAsJsonArray()) {
                JsonObject word = word(store, name.getAsString());
                if (word != null) {
                    list.add(word);
                }
            }
            return Store.listOf(list);
        });
        server.register("getWordBiJiList", call -> {
            String word = call.str("word");
            List<JsonObject> notes = store.filter("wordBiJi", n -> word.equals(Call.str(n, "word"))
                    && n.get("state").getAsInt() == 0 && !Call.str(n, "msg").isEmpty());
            notes.sort(Comparator.comparing((JsonObject n) -> n.get("praiseNum").getAsInt())
                    .thenComparing(n -> Call.str(n, "updateTime")).reversed());
            JsonObject mine = note(store, call.userId(), word);
            call.message = mine == null ? "" : Call.str(mine, "msg");
            synchronized (store) {
                notes.replaceAll(n -> {
                    JsonObject copy = n.deepCopy();
                    copy.remove("praisers");
                    copy.remove("reporters");
                    return copy;
                });
            }
            return Store.page(notes, call.pageIndex(), NOTE_PAGE_SIZE);
        });
        server.register("updateWordBiJi", call -> {
            String userId = call.requireUser();
            String word = call.str("word");
            JsonObject note = note(store, userId, word);
            if (note == null) {
                note = new JsonObject();
                note.addProperty("word", word);
                note.addProperty("userId", userId);
                note.addProperty("appId", store.setting("appId"));
                note.addProperty("state", 0);
                note.addProperty("praiseNum", 0);
                note.addProperty("alertNum", 0);
                note.add("praisers", new JsonArray());
                note.add("reporters", new JsonArray());
                store.add("wordBiJi", note);
            }
            synchronized (store) {
                note.addProperty("msg", call.str("msg"));
                note.addProperty("userName", call.str("userName"));
                note.addProperty("updateTime", ReplacementServer.now());
            }
            return null;
        });
        server.register("praiseWordBiJi", call -> {
            String by = call.requireUser();
            JsonObject note = existingNote(store, call.str("userId"), call.str("word"));
            synchronized (store) {
                JsonArray praisers = note.getAsJsonArray("praisers");
                praisers.remove(new com.google.gson.JsonPrimitive(by));
                if (call.bool("isAdd")) {
                    praisers.add(by);
                }
                note.addProperty("praiseNum", praisers.size());
            }
            return null;
        });
        server.register("alertWordBiJi", call -> {
            String by = call.requireUser();
            JsonObject note = existingNote(store, call.str("userId"), call.str("word"));
            synchronized (store) {
                JsonArray reporters = note.getAsJsonArray("reporters");
                if (!reporters.contains(new com.google.gson.JsonPrimitive(by))) {
                    reporters.add(by);
                }
                note.addProperty("alertNum", reporters.size());
            }
            return null;
        });
    }

    /**
     * The dictionary's entry for the word (as written, else in lower case) in the app's fields,
     * or null when the dictionary lacks it.
     */
    static JsonObject word(Store store, String name) {
        JsonObject entry = store.find("words", "word", name);
        if (entry == null) {
            entry = store.find("words", "word", name.toLowerCase());
        }
        if (entry == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        for (String key : WORD_FIELDS) {
            JsonElement value = entry.get(key);
            answer.addProperty(key, value == null ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return answer;
    }

    private static JsonObject note(Store store, String userId, String word) {
        List<JsonObject> notes = store.filter("wordBiJi", n -> userId.equals(Call.str(n, "userId")) && word.equals(Call.str(n, "word")));
        return notes.isEmpty() ? null : notes.get(0);
    }

    private static JsonObject existingNote(Store store, String userId, String word) {
        JsonObject note = note(store, userId, word);
        if (note == null) {
            throw new ApiError(404, "笔记不存在");
        }
        return note;
    }
}
