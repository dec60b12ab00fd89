/*
 * Small banner footer that, when created from XML, may request one banner express ad and shows it
 * in adContainer once it is rendered. Whether to show is decided once per view: first the global
 * ad switch is checked, then a random draw is compared with a configured close-ad count. The load
 * callback sets a five-second rotation, attaches click and dislike listeners and renders the ad.
 * The render callback swaps the view in and blacks the background on the video detail page. The
 * container collapses on dislike, on any ad click, or when a user-update event finds the user is
 * VIP.
 */
package com.android.dxyy.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.OpenType;
import com.android.dxyy.model.UserModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Random;

public class AdFooterSmall extends BaseView implements TTNativeExpressAd.ExpressAdInteractionListener {
    public RelativeLayout adContainer;
    private TTNativeExpressAd expressAd;
    private TTAdNative adNative;

    public AdFooterSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI(R.layout.ad_footer_small_layout);
        adContainer = findViewById(R.id.adContainer);
        if (shouldShowAd()) loadBannerAd();
        MessageEvent.registerIfAbsent(this);
    }
    private void bindDislikeCallback(TTNativeExpressAd expressAd) {
        Activity context = ActivityStack.getTopActivity();
        expressAd.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {}
            @Override
            public void onSelected(int i, String s, boolean b) { hideAd(); }
            @Override
            public void onCancel() {}
        });
    }
    /**
     * The draw is uniform over 0 to 9 and the ad shows when the draw is at least getCloseAdNum,
     * e.g. a value of 3 shows the ad for draws 3 to 9, about 70% of views; 0 or less always shows
     * it and 10 or more never does.
     */
    private boolean shouldShowAd() {
        if (OpenType.closeAd()) return false;
        int num = AppSettingModel.getModel().getCloseAdNum();
        Random random = new Random();
        int ran = random.nextInt(10);
        return ran >= num;
    }
    private void hideAd() {
        if (adContainer != null){
            adContainer.setVisibility(View.GONE);
        }
    }
    private void loadBannerAd() {
        BaseActivity activity = ActivityStack.getTopActivity();
        int width = AppUtils2.getShortSideDp();
        // The height is 0.15625 of the short side in dp, a 32:5 banner, e.g. 360 dp gives 56.25.
        float height = (float) (width * 0.15625);
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.bannerCodeId)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyTool.print("底部广告失败 small："+code+"msg:"+msg);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { onAdLoaded(ads); }
        });
    }
    /**
     * Falls back to currentActivity when the stack has no top activity, and matches on a substring
     * of the local class name, so any class whose name contains VideoDetailActivity counts.
     */
    private static boolean isVideoDetailPage(){
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) activity = ActivityStack.currentActivity;
        if (activity == null) return false;
        String name = activity.getLocalClassName();
        if (name.contains("VideoDetailActivity")) return true;
        return false;
    }
    private void onAdLoaded(List<TTNativeExpressAd> ads) {
        if (ads != null &&  ads.size() > 0) {
            expressAd = ads.get(0);
            // Rotation interval in milliseconds between banner creatives.
            int intervalTime = 5000;
            expressAd.setSlideIntervalTime(intervalTime);
            expressAd.setExpressInteractionListener(this);
            bindDislikeCallback(expressAd);
            expressAd.render();
        }
    }
    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(view);
            // Only the background changes here; the ad view itself is added the same way on every
            // page.
            if (isVideoDetailPage()) adContainer.setBackgroundColor(Color.BLACK);
        }
    }
    @Override
    public void onAdClicked(View view, int i) { hideAd(); }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        String firstArg = messageEvent.getFirstArg();
        // Same VIP rule as the larger footer: the event must be a user update and the user must
        // currently be VIP.
        if (MessageEvent.userUpdateNotify.equals(firstArg) && UserModel.isVip()) hideAd();
    }
    @Override public void onAdShow(View view, int i) {}
    @Override public void onRenderFail(View view, String s, int i) {}
}
