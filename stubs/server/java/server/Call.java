package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One request to /api/NAME: its decrypted params and token, and the answer's extras.
 */
class Call {
    final String name;
    final JsonObject param;
    final JsonObject token;
    /** Sent in the envelope beside the data; only a few lists set it. */
    int totalCount = 0;
    /** Sent in the envelope's message beside the data; only a few answers set it. */
    String message = "";

    Call(String name, JsonObject param, JsonObject token) {
        this.name = name;
        this.param = param;
        this.token = token;
    }

    /** The signed-in user, "" for a guest. */
    String userId() {
        return str(token, "userId");
    }

    String requireUser() {
        String userId = userId();
        if (userId.isEmpty()) {
            throw new ApiError(401, "请先登录");
        }
        return userId;
    }

    String apiVersion() {
        return str(token, "apiVersion");
    }

    String str(String key) {
        return str(param, key);
    }

    int integer(String key, int fallback) {
        JsonElement value = param.get(key);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean bool(String key) {
        JsonElement value = param.get(key);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        String text = value.getAsString();
        return "true".equals(text) || "1".equals(text);
    }

    int pageIndex() {
        return integer("pageIndex", 0);
    }

    static String str(JsonObject object, String key) {
        if (object == null) {
            return "";
        }
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
