/*
 * Runs the first-launch agreement dialog, which shows a text with four bracketed titles that open
 * WebActivity pages when tapped. The dialog cannot be cancelled by back or outside taps, so the
 * user must pick a button. Cancel finishes the host activity. Confirm runs
 * StartupManager.checkCode, and a "success" result records the current date under
 * FirstProtocolKey, dismisses the dialog and fires the result callback. The views are bound by
 * ButterKnife in onCreate and unbound in dismiss, so they are only usable between those two calls.
 */
package com.android.dxyy.login;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.textView.RangeClickSpan;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.RangeTapListener;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.SpanLinkMovementMethod;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;

/**
 * 功能：协议弹窗
 */
public class ProtocolAlert extends Dialog implements View.OnClickListener, RangeTapListener {
    /**
     * These fields are filled by ProtocolAlert_ViewBinding during ButterKnife.bind in onCreate and
     * set back to null on unbind.
     */
    @BindView(R.id.detailTV)
    TextView detailTV;
    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.sureTV)
    TextView sureTV;
    /**
     * Assigned in onCreate and used by dismiss, so dismiss relies on the dialog having been shown
     * first.
     */
    Unbinder unbinder;

    private Activity activity;
    /**
     * Set by the caller after show. It is cleared after the first acceptance, so it fires at most
     * once. While it is null, acceptProtocol does nothing at all: no date is saved and the dialog
     * is not dismissed.
     */
    private StringCallback resultCallback;

    public ProtocolAlert(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * The date is stored before the callback runs, so later launches find FirstProtocolKey
     * non-empty and skip the dialog. The dialog is dismissed before the callback runs, so the next
     * launch step starts with the dialog already gone.
     */
    private void acceptProtocol() {
        if (resultCallback != null) {
            LocalManager.setAllString(LocalManager.FirstProtocolKey, DateUtils.now());
            dismiss();
            resultCallback.accept("success");
            resultCallback = null;
        }
    }

    /**
     * StringManager.getRange locates each bracketed title in the fixed text. Each title is
     * coloured blue and given a RangeClickSpan that reports taps to onRangeTapped. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at a title's edges is not clickable.
     */
    private TappableSpannable buildProtocolText() {
        String text = "感谢使用点学英语，请充分阅读并理解《用户协议》《隐私政策》以及《友盟SDK隐私政策》、《穿山甲SDK隐私政策》特向您说明如下：";

        RangeModel m = StringManager.getRange(text, "《用户协议》");
        RangeModel m1 = StringManager.getRange(text, "《隐私政策》");
        RangeModel m2 = StringManager.getRange(text, "《友盟SDK隐私政策》");
        RangeModel m3 = StringManager.getRange(text, "《穿山甲SDK隐私政策》");

        TappableSpannable spannable = new TappableSpannable(text);
        spannable.colorRange(m, activity.getColor(R.color.blue));
        spannable.colorRange(m1, activity.getColor(R.color.blue));
        spannable.colorRange(m2, activity.getColor(R.color.blue));
        spannable.colorRange(m3, activity.getColor(R.color.blue));

        // Each span keeps its own RangeModel, and onRangeTapped uses that model's text to tell
        // which title was tapped.
        RangeClickSpan protocolSpan = new RangeClickSpan(m);
        spannable.setSpan(protocolSpan, m.getStart(), m.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSpan.setListener(this);
        RangeClickSpan m1Span = new RangeClickSpan(m1);
        spannable.setSpan(m1Span, m1.getStart(), m1.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m1Span.setListener(this);
        RangeClickSpan m2Span = new RangeClickSpan(m2);
        spannable.setSpan(m2Span, m2.getStart(), m2.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m2Span.setListener(this);
        RangeClickSpan m3Span = new RangeClickSpan(m3);
        spannable.setSpan(m3Span, m3.getStart(), m3.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m3Span.setListener(this);
        return spannable;
    }

    /**
     * Only the exact string "success" accepts the agreement. Any other result leaves the dialog
     * open, so the user can press confirm again.
     */
    private void onResult(String s) {
        if (s.equals("success")) {
            acceptProtocol();
        }
    }

    /**
     * Unbinding clears the view fields before the window goes away. The binding throws
     * IllegalStateException on a second unbind, so this method must run only once per show.
     */
    @Override
    public void dismiss() {
        unbinder.unbind();
        super.dismiss();
    }

    public void setResultCallback(StringCallback resultCallback) {
        this.resultCallback = resultCallback;
    }


    /**
     * Cancel finishes the activity without dismissing the dialog. Confirm hands off to checkCode,
     * and onResult continues the flow later. Either way, the tapped view is briefly disabled
     * afterwards to absorb repeated taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTV:
                activity.finish();
                break;
            case R.id.sureTV:
                StartupManager.checkCode(this::onResult);
                break;
        }
        AppUtils2.disableClickBriefly(v);
    }

    /**
     * The bind call must come before any view field is touched. SpanLinkMovementMethod is what
     * lets the RangeClickSpans receive taps. A transparent highlight stops the tapped title from
     * flashing a colour.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_alert_view);
        unbinder = ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        detailTV.setText(buildProtocolText());

        cancelTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);

        detailTV.setHighlightColor(Color.TRANSPARENT);
        detailTV.setClickable(true);

        detailTV.setMovementMethod(SpanLinkMovementMethod.getInstance());
    }

    /**
     * Lowercasing only changes ASCII letters, so "SDK" becomes "sdk". The SDK titles then still
     * match because they are compared with equalsIgnoreCase. A tap on text matching none of the
     * four titles does nothing.
     */
    @Override
    public void onRangeTapped(RangeModel range, SGMTextView view) {
        String text = range.getText();
        text = text.toLowerCase();
        if (text.equals("《用户协议》")) {
            WebActivity.show("用户协议", HTTP.WebProtocolUrl);
        } else if (text.equalsIgnoreCase("《隐私政策》".toLowerCase())) {
            WebActivity.show("隐私政策", HTTP.WebPrivacyUrl);
        } else if (text.equalsIgnoreCase("《友盟SDK隐私政策》")) {
            WebActivity.show("友盟SDK隐私政策", "https://www.umeng.com/page/policy");
        } else if (text.equalsIgnoreCase("《穿山甲SDK隐私政策》")) {
            WebActivity.show("穿山甲SDK隐私政策", "https://www.csjplatform.com/privacy");
        }
    }
}
