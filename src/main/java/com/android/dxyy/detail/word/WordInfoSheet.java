/*
 * Shows a sheet for one word with its text, pronunciation, translation and an optional image, plus
 * buttons to add it to or remove it from the vocabulary book, open its detail page, replay its
 * sound, copy it or enlarge the image. Callers use show or showWithCallback, which build the view,
 * bind the word, hand the view to an SGMSheetView, record the word as searched and speak it. The
 * constructor first colors the views from ColorTheme. When the top activity is a paper, video or
 * book detail page, applyDetailTheme then overrides most of those colors with ColorScheme. The
 * wordInfo field set by bindData is read by every click handler and by the collect-state refresh,
 * so bindData must run before any of them.
 */
package com.android.dxyy.detail.word;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.word.LearnedWordType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//单词信息弹窗

public class WordInfoSheet extends BaseView {
    /**
     * The word on display. It is null until bindData runs, and refreshCollectState and every
     * onClick branch dereference it.
     */
    private WordInfoModel wordInfo;
    @BindView(R.id.collectImage)
    ImageView collectImage;
    @BindView(R.id.collectLayout)
    LinearLayout collectLayout;
    @BindView(R.id.collectTV)
    TextView collectTV;
    @BindView(R.id.containerLayout)
    LinearLayout containerLayout;
    @BindView(R.id.copyImage)
    ImageView copyImage;
    @BindView(R.id.detailImage)
    ImageView detailImage;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.detailTV)
    TextView detailTV;
    @BindView(R.id.infoBackLayout)
    RelativeLayout infoBackLayout;
    @BindView(R.id.lineMiddle)
    View lineMiddle;
    @BindView(R.id.lineUp)
    View lineUp;
    @BindView(R.id.transTV)
    TextView transTV;
    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;
    @BindView(R.id.voiceTV)
    TextView voiceTV;
    @BindView(R.id.wordImage)
    ImageView wordImage;
    @BindView(R.id.wordTV)
    TextView wordTV;

    public WordInfoSheet(Context context) {
        super(context);
        // Every line below reads the bound view fields, so they have to be filled by this call
        // before any coloring or listener setup runs.
        initUI(R.layout.word_info_sheet);

        setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        wordTV.setTextColor(ColorTheme.getCurrent().textColor);
        transTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        copyImage.setColorFilter(ColorTheme.getCurrent().accentColor);
        detailTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        collectTV.setTextColor(ColorTheme.getCurrent().subTextColor);

        lineUp.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        lineMiddle.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        collectImage.setColorFilter(ColorTheme.getCurrent().subTextColor);
        detailImage.setColorFilter(ColorTheme.getCurrent().subTextColor);

        collectLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        copyImage.setOnClickListener(this);
        wordImage.setOnClickListener(this);

        // This runs after the ColorTheme defaults so that detail-page colors replace them.
        // infoBackLayout, voiceTV and voiceImage get colors only there.
        applyDetailTheme();
        adjustContainerMargin();

        // 记录单词弹框展示事件
        AppInitManager.logEvent(AppInitManager.wordInfoSheetShow);
    }

    // 刷新收藏状态图标与文本
    private void refreshCollectState() {
        // A collected word shows small_xm with the remove label. Any other word shows small_xk
        // with the add label.
        if (WordInfoModel.isCollected(wordInfo.getWord())) {
            collectImage.setImageResource(R.drawable.small_xm);
            collectTV.setText("移出生词本");
        } else {
            collectImage.setImageResource(R.drawable.small_xk);
            collectTV.setText("加入生词本");
        }
    }

    // 登录后切换收藏状态
    private void toggleCollect() {
        // When forceLogin returns false, nothing changes. This method does not redraw the button;
        // within this class the redraw happens in receiveMessageEvent.
        if (UserModel.forceLogin()) {
            if (WordInfoModel.isCollected(wordInfo.getWord())) {
                // Removal goes through the ShouCang learned-word list, while adding uses
                // addCollectWord.
                WordInfoModel.deleteLearnedWord(LearnedWordType.ShouCang, wordInfo.getWord());
            } else {
                WordInfoModel.addCollectWord(wordInfo.getWord());
            }
        }
    }

    // 横屏时内容区左边距设为 20dp
    private void adjustContainerMargin() {
        // Only landscape changes the margin; in portrait the layout's own margin stays.
        if (AppUtils2.isLandscape()) {
            if (containerLayout != null) {
                // The cast requires containerLayout's parent to be a RelativeLayout; any other
                // parent makes it throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                params.setMarginStart(AppUtils2.dpToPx(20));
            }
        }
    }

    // 绑定单词数据，加载音标/释义/图片/收藏状态
    private void bindData(WordInfoModel word) {
        // The field is stored first because refreshCollectState, called at the end, reads
        // wordInfo.
        wordInfo = word;
        wordTV.setText(word.getWord());
        voiceTV.setText(word.getPron());
        transTV.setText(word.getTransString());
        // An empty image path hides wordImage with GONE, so it takes no space and cannot be tapped
        // to open the browser.
        if (!StringManager.isEmpty(word.getYy_image())) {
            wordImage.setVisibility(View.VISIBLE);
            OssManager.loadImageWithGifCheck(wordImage, word.getYy_image());
        } else {
            wordImage.setVisibility(View.GONE);
        }
        refreshCollectState();
    }

    /**
     * Same as showWithCallback with no finish callback.
     */
    public static void show(WordInfoModel wordInfo) {
        showWithCallback(wordInfo, null);
    }

    public static void showWithCallback(WordInfoModel wordInfo, StringCallback callback) {
        // A null word shows nothing, records nothing and plays no sound.
        if (wordInfo != null) {
            // The view is built with the application context rather than an activity.
            WordInfoSheet view = new WordInfoSheet(MyApplication.instance);
            view.bindData(wordInfo);
            SGMSheetView sheetView = new SGMSheetView(view);
            // The callback is handed to the sheet as finishCallback; when it fires is decided by
            // SGMSheetView.
            sheetView.finishCallback = callback;
            sheetView.show();
            // Each showing records the word as searched, including repeat showings of the same
            // word.
            WordInfoModel.addUserSearchedWord(wordInfo.getWord());
            // 语音播放单词
            VoicePlayer.speakWord(wordInfo.getWord());
        }
    }

    // 按当前详情页主题着色文本与图标
    private void applyDetailTheme() {
        // The match is a substring test on the local class name. For example, a name ending in
        // ".PaperDetailActivity" passes the first test.
        Activity activity = ActivityStack.getTopActivity();
        String className = activity.getLocalClassName();
        boolean isDetailActivity = className.contains("PaperDetailActivity")
                               || className.contains("VideoDetailActivity")
                               || className.contains("BookDetailActivity");
        // Other activities keep the ColorTheme colors set in the constructor.
        if (isDetailActivity) {
            ColorScheme scheme = ColorScheme.choose();
            infoBackLayout.setBackgroundColor(scheme.getBackgroundColor());
            wordTV.setTextColor(scheme.getTextColor());
            transTV.setTextColor(scheme.getSubTextColor());
            voiceTV.setTextColor(scheme.getSubTextColor());
            voiceImage.setColorFilter(scheme.getSubTextColor());
            lineUp.setBackgroundColor(scheme.getOverlayColor());
            lineMiddle.setBackgroundColor(scheme.getOverlayColor());
            collectTV.setTextColor(scheme.getTextColor());
            collectImage.setColorFilter(scheme.getTextColor());
            detailImage.setColorFilter(scheme.getTextColor());
            detailTV.setTextColor(scheme.getTextColor());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach lets the collect button follow collect and login events while the
        // sheet is shown.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch uses the word bound by bindData.
        switch (v.getId()) {
            case R.id.collectLayout:
                toggleCollect();
                break;
            case R.id.detailLayout:
                WordDetailActivity.openWordDetail(wordInfo.getWord());
                break;
            case R.id.voiceLayout:
                VoicePlayer.speakWord(wordInfo.getWord());
                break;
            case R.id.copyImage:
                AppUtils2.copyToClipboard(MyApplication.instance, wordInfo.getWord());
                MyTool.showToast("复制成功");
                break;
            case R.id.wordImage:
                // This is reachable only when an image path exists, because bindData hides
                // wordImage otherwise.
                SGMBrowser.showImage(wordInfo.getYy_image());
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        // 单词收藏变化、登录态变化都刷新收藏按钮
        if (MessageEvent.wordCollectChanged.equals(event.getFirstArg()) || MessageEvent.userLoginNotify.equals(event.getFirstArg())) {
            // Either a collect change or a login change redraws the button; other event kinds are
            // ignored.
            refreshCollectState();
        }
    }
}
