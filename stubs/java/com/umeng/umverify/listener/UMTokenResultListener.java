/* Stand-in for the Umeng one-key login (umverify) SDK: token result listener. Both methods get
 * the UMTokenRet JSON text. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
