package com.android.dxyy.tab4.trans.bd;

import com.android.dxyy.manager.AppUtils2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the body of a successful answer to onSuccess on the main thread; an answer that is not
 * 2xx goes to onFailure.
 */
public abstract class HttpStringCallback extends HttpCallback<String> {
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            sendFailureMessage(new IOException("HTTP " + response.code()));
            return;
        }
        String body = response.body().string();
        AppUtils2.postToMain(s -> sendSuccessMessage(body));
    }
}
