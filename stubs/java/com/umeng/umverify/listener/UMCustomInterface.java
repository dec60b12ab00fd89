/* Stand-in for the Umeng one-key login (umverify) SDK: click handler of a custom view added to
 * the login page. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {

    void onClick(Context context);
}
