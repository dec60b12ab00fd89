/*
 * Adapts a StringCallback to Runnable so it can be posted or scheduled; run passes an empty string
 * and does nothing when the callback is null.
 */
package com.android.dxyy.base;

import com.android.dxyy.base.other.StringCallback;

public class CallbackRunnable implements Runnable{
    private StringCallback callback;

    public CallbackRunnable(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.accept("");
        }
    }
}
