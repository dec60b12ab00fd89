/*
 * Confirmation dialog opened through showAlert on the top activity. Tapping the submit button runs
 * the stored callback and then closes the dialog; any other click handled here just closes it.
 * onCreate binds the views with Butter Knife, and dismiss releases that binding before the dialog
 * closes.
 */
package com.android.dxyy.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.ActivityStack;

public class JvBaoAlert extends Dialog implements View.OnClickListener {
    private VoidCallback submitCallback;
    @BindView(R.id.submitTV)
    BorderTextView submitTV;
    private Unbinder unbinder;

    public JvBaoAlert(Context context) {
        super(context);
    }

    public static void showAlert(VoidCallback callback) {
        // The top activity supplies the window, so the dialog appears over whatever screen is
        // current.
        JvBaoAlert dialog = new JvBaoAlert(ActivityStack.getTopActivity());
        dialog.submitCallback = callback;
        dialog.show();
    }

    @Override
    public void dismiss() {
        // unbinder is assigned in onCreate. Cancelling by an outside touch also goes through
        // dismiss, so the views are unbound there too.
        unbinder.unbind();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitTV) {
            // The callback runs before the dialog closes.
            submitCallback.callback();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jv_bao_alert_layout);
        unbinder = ButterKnife.bind(this);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own background visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.setCanceledOnTouchOutside(true);

        // 初始化
        submitTV.setOnClickListener(this);

    }
}
