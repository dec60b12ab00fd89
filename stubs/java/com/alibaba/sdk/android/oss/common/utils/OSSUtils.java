/* Stand-in for the Aliyun OSS Android SDK's OSSUtils: sign gives
 * "OSS " + accessKey + ":" + Base64(HmacSHA1(secret, content)), without line breaks. */
package com.alibaba.sdk.android.oss.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OSSUtils {

    private OSSUtils() {
    }

    public static String sign(String accessKey, String secretKey, String content) {
        byte[] key = (secretKey == null ? "" : secretKey).getBytes(StandardCharsets.UTF_8);
        if (key.length == 0) {
            // HMAC pads short keys with zero bytes, so one zero byte equals the empty key, which
            // SecretKeySpec would refuse.
            key = new byte[1];
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] digest = mac.doFinal((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return "OSS " + accessKey + ":" + Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA1 is not available", e);
        }
    }
}
