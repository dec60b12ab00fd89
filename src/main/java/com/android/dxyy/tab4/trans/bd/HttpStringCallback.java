package com.android.dxyy.tab4.trans.bd;

import com.android.dxyy.manager.AppUtils2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the body of a successful answer to onSuccess on the main thread; an answer that is not
 * 2xx, or a body that can't be read, goes to onFailure (on OkHttp's thread, as HttpCallback's).
 */
public abstract class HttpStringCallback extends HttpCallback<String> {
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only codes 200 to 299 count as success.
        if (!response.isSuccessful()) {
            // The body is never read here, so closing it releases the connection.
            response.close();
            sendFailureMessage(new IOException("HTTP " + response.code()));
            return;
        }
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            // A body cut off while reading is a failure too (OkHttp would only log it).
            sendFailureMessage(e);
            return;
        }
        // The body is read on OkHttp's thread; only its delivery moves to the main thread.
        AppUtils2.postToMain(s -> sendSuccessMessage(body));
    }
}
