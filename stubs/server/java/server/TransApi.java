package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of translation, and Baidu's translate and picture-translate services.
 * <p>
 * Baidu's services (under /baidu/, raw HTTP in Baidu's formats) answer from the "phrases" table of
 * data.json: one row per meaning, its text in each language by Baidu's codes (zh, en, kor, jp, th,
 * de, fra). A text that is a row's text translates whole; any other text gets, word by word, the
 * glosses the table has, the words it lacks left as they are. The replacement can't read
 * pictures: a picture is known by its file's MD5 in the "pictureTexts" table, which gives the text
 * it shows; that text is then translated as above. A picture not in the table has no text found.
 */
final class TransApi {
    /** The codes of the languages the app offers. */
    private static final List<String> LANGUAGES = Arrays.asList("zh", "en", "kor", "jp", "th", "de", "fra");

    private TransApi() {
    }

    static void register(ReplacementServer server) {
        server.context("/baidu/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JsonObject answer;
            if (path.equals("/baidu/api/trans/vip/translate")) {
                answer = translate(server.store, ReplacementServer.query(exchange));
            } else if (path.equals("/baidu/api/trans/sdk/picture") && "POST".equals(exchange.getRequestMethod())) {
                answer = picture(server.store, exchange);
            } else if (path.equals("/baidu/gettts")) {
                Map<String, String> query = ReplacementServer.query(exchange);
                String text = query.getOrDefault("text", "");
                if (text.isEmpty() || !query.containsKey("lan")) {
                    ReplacementServer.send(exchange, 400, "text/plain", new byte[0]);
                    return;
                }
                // Read slower at a lower speed (spd 1 to 15, 5 normal).
                double speed = Math.max(1, Math.min(15, parseInt(query.get("spd"), 5)));
                double seconds = Math.min(30, 0.3 + text.length() * 0.06 * 5 / speed);
                ReplacementServer.send(exchange, 200, "audio/wav", OssObjects.wav(seconds));
                return;
            } else {
                ReplacementServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            ReplacementServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** GET q, from, to, appid, salt, sign = MD5(appid + q + salt + secret). */
    private static JsonObject translate(Store store, Map<String, String> query) {
        String q = query.getOrDefault("q", "");
        String from = query.getOrDefault("from", "");
        String to = query.getOrDefault("to", "");
        if (q.isEmpty() || from.isEmpty() || to.isEmpty()) {
            return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        JsonObject app = store.settings().getAsJsonObject("app");
        if (!Call.str(app, "bdKey").equals(query.get("appid"))) {
            return error("52003", "UNAUTHORIZED USER");
        }
        if (!md5(query.get("appid") + q + query.getOrDefault("salt", "") + Call.str(app, "bdSecret")).equals(query.get("sign"))) {
            return error("54001", "Invalid Sign");
        }
        // A from of "auto" is not in LANGUAGES, so it gets 58001 here, unlike Baidu, which detects
        // the source language.
        if (!LANGUAGES.contains(from) || !LANGUAGES.contains(to)) {
            return error("58001", "INVALID_TO_PARAM");
        }
        // One result per line, as Baidu answers.
        JsonArray results = new JsonArray();
        for (String line : q.split("\n")) {
            if (!line.trim().isEmpty()) {
                JsonObject result = new JsonObject();
                result.addProperty("src", line);
                result.addProperty("dst", translateText(store, line, from, to));
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("from", from);
        answer.addProperty("to", to);
        answer.add("trans_result", results);
        return answer;
    }

    /**
     * Multipart POST image, from, to, appid, salt, cuid, mac, sign = MD5(appid + MD5(image) + salt
     * + cuid + mac + secret); answered as ImageTransModel reads it.
     */
    private static JsonObject picture(Store store, HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        Map<String, String> fields = new HashMap<>();
        parts.forEach((name, value) -> fields.put(name, new String(value, StandardCharsets.UTF_8)));
        byte[] image = parts.get("image");
        if (image == null || image.length == 0) {
            return error("69001", "image is empty");
        }
        JsonObject app = store.settings().getAsJsonObject("app");
        String appid = fields.getOrDefault("appid", "");
        if (!Call.str(app, "bdKey").equals(appid)) {
            return error("52003", "UNAUTHORIZED USER");
        }
        String imageMd5 = md5(image);
        String sign = md5(appid + imageMd5 + fields.getOrDefault("salt", "") + fields.getOrDefault("cuid", "")
                + fields.getOrDefault("mac", "") + Call.str(app, "bdSecret"));
        if (!sign.equals(fields.get("sign"))) {
            return error("54001", "Invalid Sign");
        }
        String from = fields.getOrDefault("from", "");
        String to = fields.getOrDefault("to", "");
        if (!LANGUAGES.contains(from) || !LANGUAGES.contains(to)) {
            return error("69006", "invalid from or to");
        }
        JsonObject known = store.find("pictureTexts", "md5", imageMd5);
        if (known == null) {
            return error("69003", "content recognize error");
        }
        JsonArray content = new JsonArray();
        List<String> sources = new ArrayList<>();
        List<String> targets = new ArrayList<>();
        String[] lines = Call.str(known, "text").split("\n");
        for (int i = 0; i < lines.length; i++) {
            JsonObject block = new JsonObject();
            block.addProperty("src", lines[i]);
            block.addProperty("dst", translateText(store, lines[i], from, to));
            // Each line gets a fixed 300-by-40 box, stacked 40 apart from the top (the third line
            // "0 80 300 40"). Baidu instead gives the box where the text was found in the picture.
            block.addProperty("rect", "0 " + (i * 40) + " 300 40");
            block.addProperty("lineCount", 1);
            content.add(block);
            sources.add(lines[i]);
            targets.add(block.get("dst").getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("from", from);
        data.addProperty("to", to);
        data.add("content", content);
        data.addProperty("sumSrc", String.join("\n", sources));
        data.addProperty("sumDst", String.join("\n", targets));
        JsonObject answer = error("0", "success");
        answer.add("data", data);
        return answer;
    }

    /** The whole text's row, else the glosses word by word (CJK text character by character). */
    static String translateText(Store store, String text, String from, String to) {
        String whole = lookUp(store, text.trim().replaceAll("[.!?。！？]+$", ""), from, to);
        if (whole != null) {
            return whole;
        }
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int c = text.codePointAt(i);
            if (!Character.isLetterOrDigit(c)) {
                i += Character.charCount(c);
                continue;
            }
            // The longest run of words from here that the table has.
            int end = i;
            String gloss = null;
            for (int j = tokenEnd(text, i); j > i; j = j < text.length() ? tokenEnd(text, j) : j) {
                String found = lookUp(store, text.substring(i, j), from, to);
                if (found != null) {
                    end = j;
                    gloss = found;
                }
                if (j >= text.length() || j - i > 40) {
                    break;
                }
            }
            if (gloss == null) {
                end = tokenEnd(text, i);
                gloss = text.substring(i, end).trim();
            }
            words.add(gloss);
            i = end;
        }
        return String.join("zh".equals(to) || "jp".equals(to) ? "" : " ", words);
    }

    /** Where the word starting at i ends: one CJK character, else a run of letters, digits and apostrophes (with the spaces after it). */
    private static int tokenEnd(String text, int i) {
        int c = text.codePointAt(i);
        int end = i + Character.charCount(c);
        if (!isCjk(c)) {
            while (end < text.length() && (Character.isLetterOrDigit(text.codePointAt(end)) || text.charAt(end) == '\'')
                    && !isCjk(text.codePointAt(end))) {
                end += Character.charCount(text.codePointAt(end));
            }
        }
        while (end < text.length() && text.charAt(end) == ' ') {
            end++;
        }
        return end;
    }

    private static boolean isCjk(int c) {
        Character.UnicodeScript script = Character.UnicodeScript.of(c);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.THAI;
    }

    /** The row whose text in from is this one (case and surrounding spaces aside): its text in to. */
    private static String lookUp(Store store, String text, String from, String to) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        for (JsonElement element : store.list("phrases")) {
            JsonObject row = element.getAsJsonObject();
            if (!key.isEmpty() && Call.str(row, from).toLowerCase(Locale.ROOT).equals(key) && row.has(to)) {
                return Call.str(row, to);
            }
        }
        return null;
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
        return answer;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
