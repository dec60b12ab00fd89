/*
 * Footer view for a paper detail page that offers a "more" link to same-paper listings and can
 * host one native express feed ad. The first constructor wires the link, asks the ad SDK for one
 * ad unless ads are closed globally or the page is a broadcast page, and subscribes to message
 * events. The SDK load callback attaches listeners and renders the ad, and the render callback
 * places the rendered view into adContainer. The ad container collapses when the user dislikes the
 * ad or when a user-update event arrives for a VIP user. bindSection must run before the link is
 * tapped, because onClick passes on the stored section.
 */
package com.android.dxyy.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.detail.paperDetail.SamePaperDialog;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.OpenType;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdFooter extends BaseView implements TTNativeExpressAd.ExpressAdInteractionListener {
    public TextView moreText;
    public RelativeLayout adContainer;
    private TTNativeExpressAd expressAd;
    private TTAdNative adNative;
    private SectionModel section;

    public AdFooter(Context context, boolean broadcastPage) {
        super(context);
        initUI(R.layout.paper_detail_footer_layout);
        moreText = findViewById(R.id.moreTV);
        adContainer = findViewById(R.id.adContainer);
        moreText.setOnClickListener(this);
        // A broadcast page suppresses only the ad; the more link is still wired.
        if (shouldShowAd() && !broadcastPage) loadAd();
        // Registration is what lets receiveMessageEvent hide the ad after the user becomes VIP.
        MessageEvent.registerIfAbsent(this);
    }
    /**
     * The dislike dialog is attached to the top activity; picking any reason collapses the
     * container, while showing or cancelling the dialog leaves it in place.
     */
    private void bindDislikeCallback(TTNativeExpressAd expressAd) {
        BaseActivity activity = ActivityStack.getTopActivity();
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {}
            @Override
            public void onSelected(int position, String value, boolean isCheckBox) { hideAd(); }
            @Override
            public void onCancel() {}
        });
    }
    private boolean shouldShowAd() {
        return !OpenType.closeAd();
    }
    private void hideAd() {
        if (adContainer != null) adContainer.setVisibility(View.GONE);
    }
    private String resolvePoster(SectionModel model) {
        String mp4 = model.getMp4_url();
        boolean isVideo = !StringManager.isEmpty(mp4);
        String suffix = isVideo ? "_v" : "_p";
        String cacheKey = model.getTags() + suffix;
        String cached = LocalManager.getAllString(cacheKey,"");
        if (StringManager.isEmpty(cached)){
            LocalManager.setAllString(cacheKey, model.getPoster());
            return model.getPoster();
        }
        return cached;
    }
    /**
     * The stored section is used later by onClick. Sections with a book id return early and never
     * show the link.
     */
    public void bindSection(SectionModel model) {
        section = model;
        boolean hasBook = !StringManager.isEmpty(model.getBook_id());
        if (hasBook) return ;
        // The link needs both a non-empty cn_name and same-paper matches; this method only ever
        // makes it visible and never hides it again.
        boolean needShow = !StringManager.isEmpty(model.getCn_name())
                && SectionModel.hasSamePaper(model);
        if (needShow) moreText.setVisibility(View.VISIBLE);
    }
    public void applyTextColor(ColorScheme scheme){
        moreText.setTextColor(scheme.getTextColor());
    }
    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        String firstArg = messageEvent.getFirstArg();
        // Only a user-update event combined with current VIP status hides the ad; other events are
        // ignored, and losing VIP does not bring the ad back.
        if (MessageEvent.userUpdateNotify.equals(firstArg) && UserModel.isVip()) hideAd();
    }
    private void loadAd() {
        BaseActivity activity = ActivityStack.getTopActivity();
        // The value in height is passed as the accepted width, with 0.76 of it as the height, e.g.
        // a 360 dp short side gives 340 by 258.4.
        int height = AppUtils2.getShortSideDp() - 20;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.feedCodeId)
                .setExpressViewAcceptedSize(height, (float) (height * 0.76))
                .setAdCount(1)
                .build();
        // Load errors are only logged, so the container stays empty and no retry is made.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                MyTool.print("底部广告失败 footer："+code+"msg:"+msg);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { onAdLoaded(ads); }
        });
    }
    /**
     * Only the first ad is used; a null or empty list renders nothing. The interaction listener is
     * set before render so that this view receives the render callbacks.
     */
    private void onAdLoaded(List<TTNativeExpressAd> ads) {
        if (ads != null &&  ads.size() > 0) {
            expressAd = ads.get(0);
            expressAd.setExpressInteractionListener(this);
            bindDislikeCallback(expressAd);
            expressAd.render();
        }
    }
    /**
     * Clearing first keeps exactly one ad view in the container even if rendering succeeds more
     * than once.
     */
    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }
    @Override
    public void onAdClicked(View view, int i) {
        MyTool.print("广告点击了："+i);
    }
    @Override public void onAdShow(View view, int i) {}
    @Override public void onRenderFail(View view, String s, int i) {}
    @Override public void onClick(View v){
        if (v.getId() == R.id.moreTV){
            SamePaperDialog.fetchSamePapers(section);
            // Disabling the link briefly stops rapid taps from starting several fetches.
            AppUtils2.disableClickBriefly(moreText);
        }
    }
    /**
     * XML constructor that only inflates the layout and finds the container. moreText stays null,
     * no ad is requested and no events are received, so bindSection and applyTextColor need the
     * other constructor.
     */
    public AdFooter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI(R.layout.paper_detail_footer_layout);
        adContainer = findViewById(R.id.adContainer);
    }
}
