/*
 * Shows the purchase protocol layout as a dialog that closes only when its sureTV view is tapped.
 * Touches outside are ignored. The window background is made transparent, so only the layout's own
 * drawing shows.
 */
package com.android.dxyy.tab4.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;

public class BuyProtocolDialog extends Dialog implements View.OnClickListener {

    private TextView sureTV;

    public BuyProtocolDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_protocol_alert);
        sureTV = findViewById(R.id.sureTV);
        sureTV.setOnClickListener(this);
        // getWindow() can return null, so the background change is skipped in that case rather
        // than throwing.
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(false);
    }
}
