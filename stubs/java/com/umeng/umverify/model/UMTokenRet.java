/* Stand-in for the Umeng one-key login (umverify) SDK: token result parsed from the listener's
 * JSON text ({"code": ..., "token": ...}). Text that does not parse gives empty values. */
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {

    private String code = "";
    private String token = "";

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        if (json == null) {
            return ret;
        }
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code", "");
            ret.token = object.optString("token", "");
        } catch (JSONException e) {
            // Left empty.
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
