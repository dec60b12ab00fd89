/*
 * Handles taps on push notifications. The message body's JSON "extra" object supplies type and
 * targetId. The app is then initialised and MainActivity opened, and 2500 ms later a non-empty
 * targetId is passed with its type to AppInitManager.handlePush. The activity finishes itself 4000
 * ms after the main screen is requested. A JSON parse failure still opens the main screen.
 */
package com.android.dxyy.push;

import android.content.Intent;
import android.os.Bundle;

import com.android.dxyy.R;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.tabView.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivePushActivity extends UmengNotifyClickActivity {
    private void toMainVC(){
        AppUtils2.postToMain(t -> {
            // This activity is made current before initialisation so MainActivity is started from
            // it.
            ActivityStack.currentActivity = this;
            AppInitManager.initialize();
            ActivityStack.startActivityWithModel(MainActivity.class, null);
        });
        
        // The 4000 ms finish delay runs past the 2500 ms push dispatch in onMessage.
        AppUtils2.runDelayed(4000, t -> {
            AppUtils2.postToMain(s -> {
                finish();
            });
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        try {
            String body = intent.getStringExtra("body");
            JSONObject jsonObject = new JSONObject(body);
            JSONObject extras = jsonObject.getJSONObject("extra");
            // A missing "extra", "type" or "targetId" throws JSONException, and the catch still
            // opens the main screen.
            String type = extras.get("type") + "";
            String targetId = extras.getString("targetId") + "";

            toMainVC();

            // An empty targetId opens the main screen only, with no push handling.
            if (!targetId.equals("")) {
                Map<String, String> map = new HashMap<>();
                map.put("type", type);
                map.put("targetId", targetId);
                AppUtils2.runDelayed(2500, t -> {
                    AppUtils2.postToMain(s -> {
                        AppInitManager.handlePush(map);
                    });
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            toMainVC();
        }
    }
}
