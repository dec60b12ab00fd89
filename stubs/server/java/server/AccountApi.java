package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * The endpoints of log in, profile, feedback, admin.
 */
final class AccountApi {
    /** The profile fields a user may change through updateUserInfo; the rest (state, VIP, mobile,
     * password, bindings, counts) only the server's own endpoints change. */
    private static final String[] EDITABLE = {"name", "slogan", "sex", "birthday", "header", "backgroundImage",
            "provinceId", "cityId", "areaId", "addressText", "bodyHeight", "bodyWeight", "showTime", "showKouYu", "showBiJi",
            "lowSchoolId", "lowSchoolYear", "middleSchoolId", "middleSchoolYear", "highSchoolId", "highSchoolYear",
            "longitude", "latitude", "locationText", "locationProvinceText", "locationCityText", "locationAreaText"};
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        // The SMS itself can't be sent here: the code is stored for the number and handed back,
        // and the app compares the typed code with it.
        server.register("sendVerifyCode", call -> {
            String mobile = call.str("mobile");
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                throw new ApiError(1003, "手机号格式不对");
            }
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("verifyCode", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("time", ReplacementServer.now());
            store.put("verifyCodes", "mobile", row);
            JsonObject answer = new JsonObject();
            answer.addProperty("verifyCode", Call.str(row, "verifyCode"));
            return answer;
        });
        // loginType 0: SMS code (checked by the app; a new mobile registers), 1: password,
        // 2/3: a WeChat/QQ account (a new one registers). The device token makes this device the
        // user's one device.
        server.register("login", call -> {
            int type = call.integer("loginType", 0);
            JsonObject user;
            if (type == 1) {
                user = store.find("users", "mobile", call.str("mobile"));
                if (user == null || call.str("password").isEmpty() || !call.str("password").equals(Call.str(user, "password"))) {
                    throw new ApiError(1001, "手机号或密码错误");
                }
            } else if (type == 0) {
                useCode(store, call.str("mobile"));
                user = store.find("users", "mobile", call.str("mobile"));
                if (user == null) {
                    String mobile = call.str("mobile");
                    user = newUser(store, mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "default/header.png");
                }
            } else if (type == 2 || type == 3) {
                String idField = type == 2 ? "weiXinId" : "qqId";
                if (call.str("unionId").isEmpty()) {
                    throw new ApiError(1002, "授权失败");
                }
                user = store.find("users", idField, call.str("unionId"));
                if (user == null) {
                    user = newUser(store, "", call.str("thirdName"), call.str("thirdImage"));
                    user.addProperty(idField, call.str("unionId"));
                    user.addProperty("sex", call.integer("sex", 0));
                }
            } else {
                throw new ApiError(1002, "不支持的登录方式");
            }
            user.addProperty("deviceToken", call.str("deviceToken"));
            return StartApi.publicUser(store, Call.str(user, "userId"));
        });
        // One-key login exchanges the carrier's token for the number; that service can't be had.
        server.register("verifyLoginToken", call -> {
            throw new ApiError(1004, "一键登录不可用");
        });
        server.register("getCollection", call -> {
            String userId = call.str("userId");
            List<JsonObject> rows = store.filter("collections", c -> userId.equals(Call.str(c, "user_id")));
            return Store.page(rows, call.pageIndex(), 100);
        });
        server.register("updateUserInfo", call -> {
            JsonObject user = me(store, call);
            for (String field : EDITABLE) {
                if (call.param.has(field)) {
                    user.add(field, call.param.get(field));
                }
            }
            return null;
        });
        // Forgotten and changed passwords: the app checked the code sent to this number.
        server.register("updatePassword", call -> {
            JsonObject user = store.find("users", "mobile", call.str("mobile"));
            if (user == null) {
                throw new ApiError(1005, "该手机号未注册");
            }
            useCode(store, call.str("mobile"));
            user.addProperty("password", call.str("password"));
            return null;
        });
        server.register("bindMobile", call -> {
            JsonObject user = me(store, call);
            String mobile = call.str("mobile");
            if (store.find("users", "mobile", mobile) != null) {
                throw new ApiError(1006, "该手机号已被其他账号使用");
            }
            useCode(store, mobile);
            user.addProperty("mobile", mobile);
            return null;
        });
        // thirdType: 0 WeChat, 2 QQ (SharePlatformType); binding also takes the name and header sent.
        server.register("updateThirdId", call -> {
            JsonObject user = me(store, call);
            String idField = call.integer("thirdType", 0) == 0 ? "weiXinId" : call.integer("thirdType", 0) == 2 ? "qqId" : "weiBoId";
            if (call.bool("isBind")) {
                JsonObject other = store.find("users", idField, call.str("thirdId"));
                if (other != null && other != user) {
                    throw new ApiError(1007, "该账号已绑定其他用户");
                }
                user.addProperty(idField, call.str("thirdId"));
                user.addProperty("name", call.str("name"));
                user.addProperty("header", call.str("header"));
            } else {
                user.addProperty(idField, "");
            }
            return null;
        });
        // The name shown on the user's comments and on the replies to them.
        server.register("updateCommentUserName", call -> {
            String userId = me(store, call).get("userId").getAsString();
            for (JsonObject comment : store.filter("comments", c -> userId.equals(Call.str(c, "userId")))) {
                comment.addProperty("name", call.str("name"));
            }
            for (JsonObject comment : store.filter("comments", c -> userId.equals(Call.str(c, "toUserId")))) {
                comment.addProperty("toUserName", call.str("name"));
            }
            return null;
        });
        // A friend's invite code, once per user; the inviter then lists this user
        // (getInvitedUserList) and, if asked, is followed.
        server.register("addInviteCode", call -> {
            JsonObject user = me(store, call);
            String code = call.str("inviteCode");
            JsonObject inviter = store.find("users", "inviteCode", code);
            if (inviter == null || inviter == user) {
                throw new ApiError(1008, "邀请码不存在");
            }
            if (!Call.str(user, "hadUseInviteCode").isEmpty()) {
                throw new ApiError(1009, "已提交过邀请码");
            }
            user.addProperty("hadUseInviteCode", code);
            if (call.bool("focusSelected") && store.filter("focus", f -> Call.str(user, "userId").equals(Call.str(f, "userId"))
                    && Call.str(inviter, "userId").equals(Call.str(f, "focusUserId"))).isEmpty()) {
                JsonObject focus = new JsonObject();
                focus.addProperty("userId", Call.str(user, "userId"));
                focus.addProperty("focusUserId", Call.str(inviter, "userId"));
                focus.addProperty("time", ReplacementServer.now());
                store.add("focus", focus);
            }
            return null;
        });
        server.register("unregisterRequest", call -> {
            me(store, call).addProperty("state", -1);
            return null;
        });
        server.register("uploadFeedback", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", call.userId());
            row.addProperty("content", call.str("content"));
            row.addProperty("imageList", call.str("imageList"));
            row.addProperty("contact", call.str("contact"));
            row.addProperty("time", ReplacementServer.now());
            store.add("feedbacks", row);
            return null;
        });
        // For managers only: the users barred from using the app (1) or from posting (2).
        server.register("getForbiddenUserList", call -> {
            if (me(store, call).get("state").getAsInt() != 10) {
                throw new ApiError(403, "没有权限");
            }
            List<JsonObject> users = store.filter("users", u -> Call.str(u, "state").equals("1") || Call.str(u, "state").equals("2"));
            users.replaceAll(u -> StartApi.publicUser(store, Call.str(u, "userId")));
            return Store.page(users, call.pageIndex(), StartApi.PAGE_SIZE);
        });
    }

    private static JsonObject me(Store store, Call call) {
        JsonObject user = store.find("users", "userId", call.requireUser());
        if (user == null) {
            throw new ApiError(404, "用户不存在");
        }
        return user;
    }

    /** A code must have been sent to the number; it serves once. */
    private static void useCode(Store store, String mobile) {
        if (store.remove("verifyCodes", c -> mobile.equals(Call.str(c, "mobile"))) == 0) {
            throw new ApiError(1010, "请先获取验证码");
        }
    }

    private static JsonObject newUser(Store store, String mobile, String name, String header) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + System.nanoTime());
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("name", name);
        user.addProperty("header", header);
        user.addProperty("state", 0);
        user.addProperty("appId", "dxyy");
        StringBuilder code = new StringBuilder();
        while (code.length() < 6) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        }
        user.addProperty("inviteCode", code.toString());
        user.addProperty("registerTime", ReplacementServer.now());
        user.addProperty("vipExpireTime", "");
        store.add("users", user);
        return user;
    }
}
