package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The server's data, in memory: named collections of JSON objects with the fields the app reads,
 * seeded from data.json. Writes change the collections and later reads see them.
 */
class Store {
    private final JsonObject root;

    Store(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    synchronized JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    synchronized String setting(String key) {
        return Call.str(settings(), key);
    }

    synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    synchronized List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (test.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    synchronized JsonObject find(String name, String field, String value) {
        List<JsonObject> found = filter(name, o -> value.equals(Call.str(o, field)));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds the object, or replaces the one with the same value of keyField.
     */
    synchronized void put(String name, String keyField, JsonObject object) {
        remove(name, o -> Call.str(o, keyField).equals(Call.str(object, keyField)));
        list(name).add(object);
    }

    synchronized void add(String name, JsonObject object) {
        list(name).add(object);
    }

    synchronized int remove(String name, Predicate<JsonObject> test) {
        JsonArray array = list(name);
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /**
     * One page of a list, as the app's list answers carry it: {"list": [...]}.
     */
    static JsonObject page(List<JsonObject> items, int pageIndex, int pageSize) {
        JsonArray array = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(items.size(), (pageIndex + 1) * pageSize); i++) {
            array.add(items.get(i));
        }
        return listOf(array);
    }

    static JsonObject listOf(JsonArray array) {
        JsonObject object = new JsonObject();
        object.add("list", array);
        return object;
    }

    static JsonObject listOf(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return listOf(array);
    }
}
