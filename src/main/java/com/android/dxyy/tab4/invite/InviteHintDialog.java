/*
 * A dialog that shows the invite_hint_alert layout over a transparent window background. Tapping
 * sureTV closes it, and every close that goes through dismiss reports "success" to the callback
 * passed to the constructor.
 */
package com.android.dxyy.tab4.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.other.StringCallback;

public class InviteHintDialog extends Dialog implements View.OnClickListener {

    private TextView hintTV;
    private TextView sureTV;

    private StringCallback callback;

    public InviteHintDialog(Context context, StringCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.accept("success");
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_hint_alert);

        hintTV = (TextView) findViewById(R.id.hintTV);
        sureTV = (TextView) findViewById(R.id.sureTV);
        // The dialog itself is the listener, and sureTV is the only view registered here, so any
        // click lands in dismiss.
        sureTV.setOnClickListener(this);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A tap outside the dialog never closes it.
        setCanceledOnTouchOutside(false);
    }
}
