/*
 * Receives a request's outcome; RequestMg always invokes it on the main thread.
 */
package com.android.dxyy.base.http;

/*
  网络请求回调
 */
public interface RequestCallback {
    void success(ResponseModel response);

    void fail(int code, String message);
}
