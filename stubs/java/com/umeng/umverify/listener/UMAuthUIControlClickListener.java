/* Stand-in for the Umeng one-key login (umverify) SDK: the type of UMVerifyHelper's UI click
 * listener. The app only ever passes null, and no login page exists here, so it has no methods. */
package com.umeng.umverify.listener;

public interface UMAuthUIControlClickListener {
}
