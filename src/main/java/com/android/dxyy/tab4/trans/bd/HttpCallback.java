package com.android.dxyy.tab4.trans.bd;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base for OkHttp callbacks; subclasses override onSuccess and onFailure, and this class leaves
 * onResponse empty.
 */
public abstract class HttpCallback<T> implements Callback {
    /**
     * 复写下方法改变回调时的功能
     *
     * @param t 服务器返回的数据
     */
    protected void onSuccess(T t) {
    }

    protected void onFailure(final Throwable error) {
    }

    /*
     * Should not be overridden
     * to provide functionality
     */
    final void sendFailureMessage(final Exception e) {
        onFailure(e);
    }

    /*
     * Should not be overridden
     * to provide functionality
     */
    final void sendSuccessMessage(T data) {
        onSuccess(data);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Transport failures are printed and then passed to onFailure(Throwable) on OkHttp's
        // background thread.
        e.printStackTrace();
        sendFailureMessage(e);
    }
}
