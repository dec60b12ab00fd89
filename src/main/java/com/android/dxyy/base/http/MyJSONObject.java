/*
 * Extends org.json's JSONObject as the request parameter container. Its typed getters return a
 * default (false, 0 or an empty string) instead of throwing when a key is absent or cannot be
 * converted, and its typed put overloads swallow errors and return this so calls can chain. An
 * optional model object can ride along: when it is set, RequestHeaderModel.getParam and
 * RequestMg.printRequest serialize the model with Gson in place of the object's own keys.
 * getUrlParam flattens the keys into a query string.
 */
package com.android.dxyy.base.http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
  自定义请求参数
 */
public class MyJSONObject extends JSONObject {
    /**
     * When non-null, this object replaces the JSON keys as the request body in
     * RequestHeaderModel.getParam, so any keys put on the same instance are ignored there.
     */
    private Object model;

    /**
     * Starts with no keys and a null model, so getParam serializes it as the empty object {}.
     */
    public MyJSONObject() {

    }

    public MyJSONObject(@NonNull Map map) {
        super(map);
    }

    public MyJSONObject(@NonNull JSONTokener jsonTokener) throws JSONException {
        super(jsonTokener);
    }

    public MyJSONObject(@NonNull String str) throws JSONException {
        super(str);
    }

    public MyJSONObject(@NonNull JSONObject jsonObject, @NonNull String[] arrays) throws JSONException {
        super(jsonObject, arrays);
    }

    /*
     根据json生成对象
     */
    public static MyJSONObject getObj(String json){
        // Any exception while parsing ends in null rather than a throw, so callers must check the
        // result.
        try {
            return new MyJSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     根据对象生成对象
     */
    public static MyJSONObject withModel(Object model){
        // The keys stay empty, so the model alone becomes the body when this is passed to
        // RequestHeaderModel.getParam.
        MyJSONObject obj = new MyJSONObject();
        obj.setModel(model);
        return obj;
    }

    @Override
    public boolean getBoolean(String name) {
        // has() is checked first so a missing key gives false without an exception; a present
        // value that cannot be read as a boolean also ends in false through the catch.
        try {
            if (has(name)) {
                return super.getBoolean(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public double getDouble(String name) {
        try {
            if (has(name)) {
                return super.getDouble(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getInt(String name) {
        // Follows the same pattern as getBoolean with 0 as the default, so a stored 0 and a
        // missing key look the same; use has() when the difference matters.
        try {
            if (has(name)) {
                return super.getInt(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getLong(String name) {
        try {
            if (has(name)) {
                return super.getLong(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object getModel() {
        return model;
    }

    @NonNull
    @Override
    public String getString(String name) {
        // Missing keys give an empty string, which keeps the @NonNull promise on the return value.
        try {
            if (has(name)) {
                return super.getString(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     生成urlparam
     */
    public String getUrlParam() {
        // Keys and values are joined as written, without URL encoding, in the order keys() yields
        // them. For example, {a:1, b:"x"} gives a=1&b=x, and an empty object gives an empty
        // string.
        StringBuilder builder = new StringBuilder();
        try {
            Iterator<String> iterator = keys();
            int seq = 0;
            while (iterator.hasNext()) {
                String key = iterator.next();
                // keys() only yields keys that are present, so get() finds each one; nested
                // objects or arrays are written as their JSON text.
                String value = get(key).toString();
                if (seq == 0) {
                    builder.append(key + "=" + value);
                } else {
                    builder.append("&" + key + "=" + value);
                }
                seq++;
            }
        } catch (Exception e) {
            // On an exception, the pairs appended so far are still returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    public MyJSONObject put(String key, String value) {
        try {
            // Catching the exception and returning this, rather than the JSONObject super.put
            // returns, keeps chaining possible and typed as MyJSONObject.
            super.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MyJSONObject put(String key, int value) {
        try {
            super.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MyJSONObject put(String key, long value) {
        try {
            super.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MyJSONObject put(String key, boolean value) {
        try {
            super.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MyJSONObject put(String key, double value) {
        // org.json rejects NaN and infinite doubles; such a value is dropped with a printed stack
        // trace and the key keeps its earlier value.
        try {
            super.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public MyJSONObject put(String key, List<String> list) {
        try {
            // The list is stored as a JSON string, not a JSON array: ["a","b"] becomes the text
            // value "[\"a\",\"b\"]", so the receiver gets it quoted.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(list);
            super.put(key, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
