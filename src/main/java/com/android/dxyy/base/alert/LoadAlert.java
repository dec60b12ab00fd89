/*
 * Keeps at most one loading dialog, tracked in the static instance and shown on the top activity.
 * showLoad creates and shows it only when none exists, and updateMessage appends text to the
 * original message. dismissLoad, or any other dismissal, closes the dialog and clears instance.
 */
package com.android.dxyy.base.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActivityStack;

public class LoadAlert extends Dialog {

    private String message;
    private TextView titleView;
    private StringCallback resultCallback;

    public LoadAlert(Context context, String message, StringCallback resultCallback) {
        super(context);
        this.message = message;
        this.resultCallback = resultCallback;
    }

    public static LoadAlert instance = null;

    static public void showLoad(String message, StringCallback resultCallback) {
        // While a dialog is showing, later calls are ignored along with their message and
        // callback.
        if (instance == null) {
            Activity vc = ActivityStack.getTopActivity();
            instance = new LoadAlert(vc, message, resultCallback);
            instance.show();
        }
    }

    static public void updateMessage(String message) {
        if (instance != null && instance.titleView != null) {
            // Appends to the stored message, not the current text; for example, message "Loading "
            // with "45%" shows "Loading 45%".
            instance.titleView.setText(instance.message + message);
        }
    }

    public static void dismissLoad() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.load_alert_view);
        titleView = findViewById(R.id.titleTV);
        titleView.setText(message);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        // Only a dialog with a result callback can be closed with the back key.
        if (resultCallback == null) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }
    }

    @Override
    public void dismiss() {
        if (resultCallback != null) {
            // Runs on every dismissal, a back-key cancel included, and always passes "success".
            resultCallback.accept("success");
        }
        super.dismiss();
        if (instance != null) {
            instance = null;
        }

    }

}
