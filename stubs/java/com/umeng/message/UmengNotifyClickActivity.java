/* Stand-in for the Umeng push SDK's UmengNotifyClickActivity: the activity a notification tap
 * opens. onCreate hands the launching intent to onMessage when it carries a push payload (the
 * "body" extra, which is where the app reads the message from). */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
