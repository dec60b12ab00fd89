/*
 * Builds and sends one signed multipart request that translates an image file. The sign is the
 * lowercase MD5 of the app key, the file's lowercase MD5, a salt, the joined cuid and mac values
 * and the app secret, in that order. The salt, cuid and mac are also sent as fields, and the
 * result reaches the callback asynchronously.
 */
package com.android.dxyy.tab4.trans.bd;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.tab4.trans.TransType;

import java.io.File;

public class PicTranslate {

    /**
     * 开始翻译
     */
    public static void startTrans(TransType source,
                                  TransType target,
                                  String filePath,
                                  HttpStringCallback callback) {
        // Whole seconds, so two calls made in the same second share a salt.
        String slat = "" + DateUtils.currentTimeSeconds();
        AppSettingModel model = AppSettingModel.getModel();
        String fileMD5 = StringManager.fileMD5(filePath).toLowerCase();
        // The literal "APICUIDmac" is the cuid "APICUID" followed by the mac "mac" sent below, so
        // changing either field means changing this text too.
        String raw = model.getBdKey() + fileMD5 + slat + "APICUIDmac" + model.getBdSecret();
        String sign = StringManager.MD5(raw).toLowerCase();

        HttpParams params = new HttpParams();
        File file = new File(filePath);
        // The only file part; it makes HttpClient build a multipart body instead of a plain form.
        params.put("image", file, "mutipart/form-data");
        params.put("from", source.getValue());
        params.put("to", target.getValue());
        params.put("appid", model.getBdKey());
        params.put("salt", slat);
        params.put("cuid", "APICUID");
        params.put("mac", "mac");
        params.put("version", "3");
        params.put("paste", 1L);
        params.put("erase", 0L);
        params.put("sign", sign);
        HttpClient client = new HttpClient();
        client.post(HTTP.BaiduPictureUrl, params, callback);
    }
}
