/* Stand-in for the Aliyun OSS Android SDK's OSSAsyncTask: handle of an async operation run by
 * OSSClient. cancel() cancels the HTTP call in flight (or stops the operation before it starts);
 * the operation then reports onFailure with a ClientException. It is completed once its callback
 * has returned. */
package com.alibaba.sdk.android.oss.internal;

import okhttp3.Call;

public class OSSAsyncTask {

    private volatile boolean canceled;
    private volatile boolean completed;
    private Call call;

    public void cancel() {
        Call current;
        synchronized (this) {
            canceled = true;
            current = call;
        }
        if (current != null) {
            current.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** Used by OSSClient: makes this call the one cancel() stops; on a cancelled task it is stopped at once. */
    public Call track(Call call) {
        boolean stop;
        synchronized (this) {
            this.call = call;
            stop = canceled;
        }
        if (stop) {
            call.cancel();
        }
        return call;
    }

    /** Used by OSSClient once the operation's callback has returned. */
    public void markCompleted() {
        completed = true;
    }
}
