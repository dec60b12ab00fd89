/* Stand-in for the Umeng one-key login (umverify) SDK: pre-login (number prefetch) listener. */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String errorMsg);
}
