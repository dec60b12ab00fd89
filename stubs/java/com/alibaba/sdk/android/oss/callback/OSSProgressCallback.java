/* Stand-in for the Aliyun OSS Android SDK: transfer progress callback (bytes so far, total). */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
