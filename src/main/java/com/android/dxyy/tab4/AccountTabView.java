package com.android.dxyy.tab4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.LocalVideoModel;
import com.android.dxyy.model.OpenType;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.rank.ReadTimeRankActivity;
import com.android.dxyy.rank.challenge.ChallengeMenuAlert;
import com.android.dxyy.tab0.daySentence.DaySentenceListActivity;
import com.android.dxyy.tab4.aboutUs.AboutUsActivity;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.invite.MyInviteActivity;
import com.android.dxyy.tab4.localVideo.LocalVideoActivity;
import com.android.dxyy.tab4.map.FriendsMapActivity;
import com.android.dxyy.tab4.myBiJi.MyBiJiActivity;
import com.android.dxyy.tab4.myBiJi.MyKouYuActivity;
import com.android.dxyy.tab4.myCollect.CollectTab;
import com.android.dxyy.tab4.myCollect.MyCollectActivity;
import com.android.dxyy.tab4.useData.DataDayView;
import com.android.dxyy.tab4.useData.DataMinuteView;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.android.dxyy.tab4.useData.heng.HengDataDayActivity;
import com.android.dxyy.tab4.useData.heng.HengDataMinuteActivity;
import com.android.dxyy.tab4.vip.BuyVipActivity;
import com.android.dxyy.tab4.word.LearnedWordActivity;
import com.android.dxyy.tab4.word.LearnedWordType;

/**
 * Main account page: header, menu cells with item counts, and study time charts.
 */
public class AccountTabView extends BaseView {
    @BindView(R.id.scrollV)
    ScrollView scrollV;
    @BindView(R.id.headView)
    AccountHeaderView headView;
    @BindView(R.id.cellLs)
    IconCell cellLs;
    @BindView(R.id.cellSc)
    IconCell cellSc;
    @BindView(R.id.cellScb)
    IconCell cellScb;
    @BindView(R.id.cellSp)
    IconCell cellSp;
    @BindView(R.id.cellYaoQing)
    IconCell cellYaoQing;
    @BindView(R.id.cellGy)
    IconCell cellGy;
    @BindView(R.id.timeCT)
    LinearLayout timeCT;
    @BindView(R.id.dayView)
    DataDayView dayView;
    @BindView(R.id.minuteView)
    DataMinuteView minuteView;
    @BindView(R.id.cellXueXi)
    IconCell cellXueXi;
    @BindView(R.id.cellFeedback)
    IconCell cellFeedback;
    @BindView(R.id.cellCwzb)
    IconCell cellCwzb;
    @BindView(R.id.cellPhb)
    IconCell cellPhb;
    @BindView(R.id.cellBiJi)
    IconCell cellBiJi;
    @BindView(R.id.cellKouYu)
    IconCell cellKouYu;
    @BindView(R.id.daySentenceCell)
    IconCell daySentenceCell;
    @BindView(R.id.bottomTV)
    TextView bottomTV;
    @BindView(R.id.cellVip)
    AccountVipCell cellVip;
    @BindView(R.id.cellMap)
    IconCell cellMap;

    private int historyCount = 0;
    private int collectCount = 0;
    private int yiChaCount = 0;
    private int shouCangCount = 0;
    private int localVideoCount = 0;

    public AccountTabView(Context context) {
        super(context);
        // Inflates and binds; every field use below depends on it.
        this.initUI(R.layout.account_tab_view_layout);

        //设置颜色
        scrollV.setBackgroundColor(ColorTheme.getCurrent().pageBgColor);
        timeCT.setBackgroundColor(ColorTheme.getCurrent().cellBgColor);

        bindClicks();

        // Hidden cells keep their click listeners but cannot be tapped while gone.
        if (!AppSettingModel.getModel().isShowVideoTab())
        {
            cellSp.setVisibility(View.GONE);
        }

        if (OpenType.getType() != OpenType.OpenVip)
        {
            cellVip.setVisibility(GONE);
        }

        // Populates once at creation; isFirst is still true here, so this first show starts the
        // study time sync.
        onShow();
    }

    private void bindClicks()
    {
        headView.setOnClickListener(this);
        cellVip.setOnClickListener(this);
        cellPhb.setOnClickListener(this);
        daySentenceCell.setOnClickListener(this);
        cellCwzb.setOnClickListener(this);
        cellMap.setOnClickListener(this);
        cellScb.setOnClickListener(this);
        cellLs.setOnClickListener(this);
        cellXueXi.setOnClickListener(this);
        cellSc.setOnClickListener(this);
        cellSp.setOnClickListener(this);
        cellBiJi.setOnClickListener(this);
        cellKouYu.setOnClickListener(this);
        cellYaoQing.setOnClickListener(this);
        cellFeedback.setOnClickListener(this);
        cellGy.setOnClickListener(this);
        dayView.setOnClickListener(this);
        minuteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.headView) {
            HomePageActivity.openUserHome(UserModel.userId());
        } else if (v.getId() == R.id.cellVip) {
            ActivityStack.startActivity(BuyVipActivity.class);
        } else if (v.getId() == R.id.cellPhb) {
            ActivityStack.startActivity(ReadTimeRankActivity.class);
        } else if (v.getId() == R.id.daySentenceCell) {
            ActivityStack.startActivity(DaySentenceListActivity.class);
        }else if (v.getId() == R.id.cellCwzb) {
            new ChallengeMenuAlert(getContext()).show();
        }else if (v.getId() == R.id.cellMap) {
            FriendsMapActivity.relaunchIfAuthorized();
        }else if (v.getId() == R.id.cellScb)
        {
            // The word type goes as a string parameter; the list page must parse it back to the
            // same number.
            int wordType = LearnedWordType.ShouCang.getCode();
            ActivityStack.startActivityWithModel(LearnedWordActivity.class, BaseModel.withParam(wordType + ""));
        } else if (v.getId() == R.id.cellLs)
        {
            int wordType = LearnedWordType.YiCha.getCode();
            ActivityStack.startActivityWithModel(LearnedWordActivity.class, BaseModel.withParam(""+wordType));
        } else if (v.getId() == R.id.cellXueXi)
        {
            //学习记录
            ActivityStack.startActivityWithModel(MyCollectActivity.class, BaseModel.withParam(CollectTab.History.getCode()));
        } else if (v.getId() == R.id.cellSc)
        {
            //我的收藏
            ActivityStack.startActivityWithModel(MyCollectActivity.class, BaseModel.withParam(CollectTab.Collect.getCode()));
        } else if (v.getId() == R.id.cellSp)
        {
            //本地视频
            ActivityStack.startActivity(LocalVideoActivity.class);
        } else if (v.getId() == R.id.cellBiJi)
        {
            //我的笔记
            ActivityStack.startActivity(MyBiJiActivity.class);
        }else if (v.getId() == R.id.cellKouYu)
        {
            //我的口语
            ActivityStack.startActivity(MyKouYuActivity.class);
        } else if (v.getId() == R.id.cellYaoQing)
        {
            //邀请数据
            ActivityStack.startActivity(MyInviteActivity.class);
        } else if (v.getId() == R.id.cellFeedback)
        {
            //在线反馈
            ActivityStack.startActivity(FeedbackActivity.class);
        } else if (v.getId() == R.id.cellGy)
        {
            //关于我们
            ActivityStack.startActivity(AboutUsActivity.class);
        } else if (v.getId() == R.id.dayView)
        {
            HengDataDayActivity.start(UserModel.userId());
        }else if (v.getId() == R.id.minuteView)
        {
            HengDataMinuteActivity.start(UserModel.userId());
        }
    }

    /**
     * Runs after the study time sync; on failure the charts keep what they already show. A null
     * success would throw on unboxing.
     */
    private void refreshDataViews(Boolean success)
    {
        if (dayView != null && success)
        {
            dayView.refresh(UserModel.userId(), true);
            minuteView.refresh(UserModel.userId(), true);
        }
    }

    /**
     * Runs off the UI thread, so it only fills the count fields and never touches views.
     */
    private void loadCounts(String param)
    {
        historyCount = CollectionModel.historyCount();
        collectCount = CollectionModel.collectCount();
        yiChaCount = WordInfoModel.getLearnedWordNum(LearnedWordType.YiCha);
        shouCangCount = WordInfoModel.getLearnedWordNum(LearnedWordType.ShouCang);
        localVideoCount = LocalVideoModel.countLocalVideo();
    }

    /**
     * Runs after loadCounts, on the UI thread. A zero count clears the text so a recycled value
     * does not linger.
     */
    private void showCounts(String param)
    {
        if (historyCount > 0)
        {
            cellXueXi.detailTV.setText(historyCount + "篇");
        }else {
            cellXueXi.detailTV.setText("");
        }

        if (collectCount > 0)
        {
            cellSc.detailTV.setText(collectCount + "篇");
        }else {
            cellSc.detailTV.setText("");
        }

        if (yiChaCount > 0)
        {
            cellLs.detailTV.setText(yiChaCount + "个");
        }else {
            cellLs.detailTV.setText("");
        }

        if (shouCangCount > 0)
        {
            cellScb.detailTV.setText(shouCangCount + "个");
        }else {
            cellScb.detailTV.setText("");
        }

        if (localVideoCount > 0)
        {
            cellSp.detailTV.setText(localVideoCount + "个");
        }else {
            cellSp.detailTV.setText("");
        }
    }

    private void requestCounts()
    {
        // counts are loaded first, then shown
        AppUtils2.runInBackgroundThenMain(this::loadCounts, this::showCounts);
    }

    /**
     * Called on every show: header, version line, VIP labels and counts refresh each time.
     */
    @Override
    public void onShow() {
        headView.onShow();

        bottomTV.setText(String.format("%s V%s 2022", AppUtils2.appName, AppUtils2.versionName));
        cellYaoQing.detailTV.setText("邀请码: " + UserModel.user.getInviteCode());

        if (UserModel.isVip())
        {
            cellYaoQing.titleTV.setText("邀请好友一起学习");
        }else {
            cellYaoQing.titleTV.setText("免费领取VIP会员");
        }

        if (UserModel.isVip())
        {
            cellVip.detailTV.setText("已开通");
        }else {
            cellVip.detailTV.setText("未开通");
        }

        requestCounts();

        // The first show syncs study time with the server before drawing charts with refresh(...,
        // true); later shows redraw with false.
        if (isFirst)
        {
            isFirst = false;

            //同步用户学习时间
            StudyTimeData.syncUserTime(UserModel.userId(), this::refreshDataViews);
        }else {
            dayView.refresh(UserModel.userId(), false);
            minuteView.refresh(UserModel.userId(), false);
        }
    }
}
