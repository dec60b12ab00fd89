/*
 * Full-screen splash overlay that requests one splash ad on construction and, once it loads, shows
 * it with a countdown before fading itself out. A java.util.Timer fires every second on its own
 * thread, and each tick is posted to the main thread, where the counter drops from 5 and the
 * overlay is dismissed at zero. A load failure, a render failure or a missing ad also dismiss it,
 * and tapping the time label skips after a short delay. Dismissal cancels the timer, fades the
 * view over 500 ms and then detaches it from the relativeBack of the first activity on the stack.
 */
package com.android.dxyy.ad;

import android.animation.Animator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.OpenType;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAdView extends BaseView {
    @BindView(R.id.adContainer) RelativeLayout adContainer;
    @BindView(R.id.timeTV) BorderTextView timeTV;
    @BindView(R.id.backV) RelativeLayout backV;
    /**
     * Remaining seconds. The first tick fires immediately, so the label reads 4, 3, 2, 1 and the
     * fifth tick, about four seconds after start, reaches zero and dismisses.
     */
    private int countdown = 5;
    /**
     * Non-null only while the countdown runs; onSkip uses this to decide whether a tap should
     * dismiss.
     */
    private Timer countdownTimer;

    private void onTimerTick() {
        // Timer ticks run off the main thread, so the UI update is posted to the main thread.
        AppUtils2.postToMain(value -> onCountdownStep(value));
    }
    /**
     * Detaches from the bottom activity, index 0, of the stack; if the stack is empty the view
     * stays attached.
     */
    private void removeSelf(){
        if (ActivityStack.activityStack.size() > 0){
            ActivityStack.activityStack.get(0).relativeBack.removeView(this);
        }
    }
    private static boolean shouldShowSplash(){
        return !OpenType.closeAd();
    }
    /**
     * Clearing the timer stops further ticks and makes later skip taps no-ops. A cancelled fade
     * still removes the view.
     */
    private void dismiss(boolean animated) {
        if (timeTV != null) timeTV.setVisibility(View.INVISIBLE);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 动画 alpha到0，时长500ms，结束后移除自身
        animate().alpha(0f).setDuration(500).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) { removeSelf(); }
            @Override
            public void onAnimationCancel(Animator animation) { removeSelf(); }
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }
    private void loadSplash() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The image size is requested in pixels from the short and long screen sides, unlike the
        // footers, which use dp.
        int width = AppUtils2.getShortSidePx();
        int height = AppUtils2.getLongSidePx();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.splashCodeId)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative.CSJSplashAdListener listener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // A null ad or an unbound container ends the splash at once instead of starting
                // the countdown.
                if (splashAd == null || adContainer == null) {
                    dismiss(true); return;
                }
                View splashView = splashAd.getSplashView();
                adContainer.removeAllViews();
                adContainer.addView(splashView);
                startCountdown();
            }
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MyTool.print("报错了浏览");
                MyTool.print(csjAdError.getMsg());
                dismiss(true);
            }
            @Override public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {}
            @Override public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) { dismiss(true); }
        };
        // 3000 is the load timeout in milliseconds, after which the fail callback dismisses the
        // overlay.
        adNative.loadSplashAd(adSlot, listener, 3000);
    }
    private void onSkip(String dummy) {
        // Skipping only acts while the countdown is running; before the ad loads or after
        // dismissal, the tap is ignored.
        if (countdownTimer != null) dismiss(true);
    }
    private void onCountdownStep(String dummy) {
        // Runs on the main thread for each tick; the counter is only read and written here.
        countdown--;
        if (countdown <= 0) dismiss(true);
        else if (timeTV != null) timeTV.setText(""+countdown);
    }
    public void startCountdown() {
        timeTV.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() { onTimerTick(); }
        };
        // No initial delay and a 1000 ms period, which gives the four-second visible countdown
        // traced on the countdown field.
        countdownTimer.schedule(timerTask, 0, 1000);
    }
    public SplashAdView(Context context) {
        super(context);
        initUI(R.layout.splash_ad_view);
        adContainer = findViewById(R.id.adContainer);
        // Only the time label's click is handled in onClick; taps on the back view do nothing.
        backV.setOnClickListener(this);
        timeTV.setOnClickListener(this);
        loadSplash();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skipping is deferred by 150 ms rather than dismissing immediately.
        if (id == R.id.timeTV) AppUtils2.runDelayed(150, value -> onSkip(value));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed when delivered to this view, so they cannot close the overlay
        // early; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) return true;
        return super.onKeyDown(keyCode, event);
    }
    public static void noop(){}
}
