/*
 * Shows a modal message dialog on the current activity, with a confirm button and, unless it is
 * confirm-only, a cancel button. The static helpers build and show it in one call, and onCreate
 * inflates the layout, binds the views through ButterKnife and applies the confirm-only mode. A
 * tap on either button first dismisses the dialog, which unbinds the views, and then runs the
 * matching callback if one was given.
 */
package com.android.dxyy.base.alert;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocalManager;

public class DefaultAlert extends Dialog implements View.OnClickListener {

    public interface ConfirmCallback {
        void callback();
    }

    public interface CancelCallback {
        void callback();
    }

    @BindView(R.id.titleTV)
    public TextView titleTV;
    @BindView(R.id.cancelTV)
    public TextView cancelTV;
    @BindView(R.id.sureTV)
    public TextView sureTV;
    @BindView(R.id.cancelLayout)
    LinearLayout cancelLayout;
    private Unbinder unbinder;

    private String message;
    private boolean confirmOnly = false;
    private ConfirmCallback sureCallback;
    private CancelCallback cancelCallback;

    /**
     * Leaves cancelCallback null, so a tap on cancel only closes the dialog.
     */
    public DefaultAlert(String message, boolean confirmOnly, ConfirmCallback sureCallback) {
        super(getActivity());
        this.message = message;
        this.sureCallback = sureCallback;
        this.confirmOnly = confirmOnly;
    }

    public DefaultAlert(String message, boolean confirmOnly, ConfirmCallback sureCallback, CancelCallback cancelCallback) {
        super(getActivity());
        this.message = message;
        this.sureCallback = sureCallback;
        this.confirmOnly = confirmOnly;
        this.cancelCallback = cancelCallback;
    }

    /**
     * Passes confirmOnly as false, so the cancel button is still shown; with no cancel callback it
     * just closes the dialog.
     */
    public static void showSure(String message, ConfirmCallback confirmCallback) {
        new DefaultAlert(message, false, confirmCallback, null).show();
    }

    public static void showSureAndCancel(String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        new DefaultAlert(message, false, confirmCallback, cancelCallback).show();
    }
    
    // Shows the message only the first time for the given key.
    static public void showOnce(String message, String shareKey) {
        // The flag is written before the dialog is shown, so a key shows its message once until
        // the stored value is cleared, whether or not the user taps the button.
        if(LocalManager.getAllBoolean(shareKey, false) == false)
        {
            LocalManager.setAllBoolean(shareKey, true);
            showConfirmOnly(message, () -> {
            });
        }
    }

    public static void showConfirmOnly(String message, ConfirmCallback confirmCallback) {
        new DefaultAlert(message, true, confirmCallback, null).show();
    }

    /**
     * Prefers ActivityStack.currentActivity and falls back to getTopActivity when it is null; the
     * dialog is attached to whichever activity is returned.
     */
    private static Activity getActivity() {
        Activity vc = ActivityStack.currentActivity;
        if (vc != null) return vc;
        return ActivityStack.getTopActivity();
    }

    @Override
    public void dismiss() {
        // Clears the bound views, so onCreate must have run before dismiss is called.
        unbinder.unbind();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the callbacks run after the views are unbound, so they must not
        // touch titleTV, cancelTV or sureTV.
        this.dismiss();
        switch (v.getId()) {
            case R.id.sureTV:
                if (sureCallback != null) {
                    sureCallback.callback();
                }
                break;
            case R.id.cancelTV:
                if (cancelCallback != null) {
                    cancelCallback.callback();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.default_alert_view);
        unbinder = ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        titleTV.setText(message);
        // Confirm-only dialogs ignore the back key as well as outside taps, hide the cancel row
        // and replace the confirm label with a fixed acknowledgement text.
        if (confirmOnly) {
            setCancelable(false);
            cancelLayout.setVisibility(View.GONE);
            sureTV.setText("知道了");
        }
        cancelTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
    }
}
