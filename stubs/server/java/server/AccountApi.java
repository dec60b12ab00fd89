package server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The endpoints of log in, profile, feedback, admin.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // loginType 0: SMS code (checked by the app; a new mobile registers), 1: password,
        // 2/3: a WeChat/QQ account. The device token makes this device the user's one device.
        server.register("login", call -> {
            int type = call.integer("loginType", 0);
            JsonObject user;
            if (type == 1) {
                user = store.find("users", "mobile", call.str("mobile"));
                if (user == null || !call.str("password").equals(Call.str(user, "password"))) {
                    throw new ApiError(1001, "手机号或密码错误");
                }
            } else if (type == 0) {
                user = store.find("users", "mobile", call.str("mobile"));
                if (user == null) {
                    user = newUser(store, call.str("mobile"));
                }
            } else {
                throw new ApiError(1002, "不支持的登录方式");
            }
            user.addProperty("deviceToken", call.str("deviceToken"));
            return StartApi.publicUser(store, Call.str(user, "userId"));
        });
        server.register("getCollection", call -> {
            String userId = call.str("userId");
            List<JsonObject> rows = store.filter("collections", c -> userId.equals(Call.str(c, "user_id")));
            return Store.page(rows, call.pageIndex(), 100);
        });
    }

    private static JsonObject newUser(Store store, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + System.nanoTime());
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("header", "default/header.png");
        user.addProperty("state", 0);
        user.addProperty("appId", "dxyy");
        user.addProperty("registerTime", ReplacementServer.now());
        user.addProperty("vipExpireTime", "");
        store.add("users", user);
        return user;
    }
}
