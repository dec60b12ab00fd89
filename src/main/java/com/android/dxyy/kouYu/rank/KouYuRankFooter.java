/*
 * A footer showing the current user's avatar, name and slogan, with a count of finished paragraphs
 * against the total for the paper. setQueryParams stores the ids and counts the paragraphs in the
 * local paper or book list. beginRefresh asks the server for the finished count and shows the
 * footer only when that count is above zero, so it must follow setQueryParams. A tap on ctLayout
 * opens the preview of the user's own recordings, and a tap on the avatar opens the user's home
 * page.
 */
package com.android.dxyy.kouYu.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.kouYu.kouyu.KouYuListView;
import com.android.dxyy.kouYu.preview.KouYuPreviewActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class KouYuRankFooter  extends BaseView {

    @BindView(R.id.headerImage)
    RoundedImageView headerImage;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.sloganTV)
    TextView sloganTV;
    @BindView(R.id.detailTV)
    TextView detailTV;
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;
    @BindView(R.id.lineView)
    View lineView;

    /**
     * Stays 0 until a beginRefresh reply arrives, so taps made before that get the practice-first
     * toast.
     */
    private int finishedNum;// 已完成口语个数
    private int paragraphCount;// 总原文个数
    private String paperId,bookId;

    public KouYuRankFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.kouyu_rank_footer);
        ctLayout.setOnClickListener(this);
        headerImage.setOnClickListener(this);

        UserModel userModel = UserModel.user;
        OssManager.loadImage(headerImage, userModel.getHeader());
        nameTV.setText(userModel.getName());

        // The slogan view is made visible only for a non-empty slogan; otherwise it keeps the
        // visibility set in the layout.
        String slogan = userModel.getSlogan();
        if (!StringManager.isEmpty(slogan)) {
            sloganTV.setText(slogan);
            sloganTV.setVisibility(View.VISIBLE);
        }

        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        nameTV.setTextColor(ColorTheme.getCurrent().textColor);
        sloganTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        detailTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    public void beginRefresh() {
        // 完成数量
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("targetPaperId", paperId);
        RequestMg.sendRequest(HTTP.GetRecordVoiceNum, jsonObject, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                // For example, num 3 with a total of 10 paragraphs shows "完成： 3/10".
                finishedNum = model.getJsonObject().getInt("num");
                if (null != detailTV) {
                    detailTV.setText("完成： " + finishedNum + "/" + paragraphCount);
                }

                if (finishedNum > 0) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void fail(int code, String message) {
            }

        });

    }

    public void setQueryParams(String bookId, String paperId) {
        this.bookId = bookId;
        this.paperId = paperId;
        // 文章原文数量
        if (StringManager.isEmpty(bookId)) {
            // 无book
            List<ParagraphModel> pArray = ParagraphModel.getPaperArray(paperId);
            paragraphCount = pArray.size();
        } else {
            // 有book
            List<ParagraphModel> bArray = ParagraphModel.getBookArray(bookId, paperId,false);
            paragraphCount = bArray.size();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ctLayout) {
            // The tap is refused with a toast whenever KouYuListView.refreshing is false.
            if (!KouYuListView.refreshing) {
                MyTool.showToast("口语资源下载中");
                return;
            }

            if (finishedNum > 0) {
                ActivityStack.startActivityWithModel(KouYuPreviewActivity.class, BaseModel.withParam(UserModel.userId(),bookId,paperId));
            } else {
                MyTool.showToast("请先口语练习");
            }
        } else if (id == R.id.headerImage) {
            HomePageActivity.openUserHome(UserModel.userId());
        }
    }


}
