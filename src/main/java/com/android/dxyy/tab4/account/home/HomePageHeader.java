/*
 * Profile header view that renders a UserModel, reacts to taps and keeps its counters current
 * through MessageEvent. bindUser stores the user and fills every section, so it must run before
 * any click or event handler, since all of them read that user. Following works as a loop:
 * handleFocusClick blocks a second tap while a request is pending, sendFocusRequest flips the
 * follow state on success, and it broadcasts "1" or "-1". receiveMessageEvent then applies that
 * value to the fans or focus count of whichever header is showing the matching user.
 */
package com.android.dxyy.tab4.account.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.view.AccountListType;
import com.android.dxyy.tab4.account.home.view.AgeTag;
import com.android.dxyy.tab4.account.home.view.NumTag;
import com.android.dxyy.tab4.account.home.view.VipHeaderView;
import com.android.dxyy.tab4.account.school.SchoolModel;
import com.android.dxyy.tab4.chat.detail.ChatDetailActivity;
import com.android.dxyy.tab4.useData.DataDayView;
import com.android.dxyy.tab4.useData.DataMinuteView;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.Locale;

import okhttp3.Call;

public class HomePageHeader extends BaseView {
    @BindView(R.id.backgroundImage)
    ImageView backgroundImage;
    @BindView(R.id.chatImage)
    ImageView chatImage;
    @BindView(R.id.focusImage)
    ImageView focusImage;

    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.sloganTV)
    TextView sloganTV;
    @BindView(R.id.sexTag)
    AgeTag ageTag;
    @BindView(R.id.addressTV)
    TextView addressTV;
    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;

    @BindView(R.id.praiseNumTag)
    NumTag praiseNumTag;
    @BindView(R.id.focusNumTag)
    NumTag focusNumTag;
    @BindView(R.id.fansNumTag)
    NumTag fansNumTag;
    @BindView(R.id.visitNumTag)
    NumTag visitNumTag;
    @BindView(R.id.visitLine)
    View visitLine;
    @BindView(R.id.numLayout)
    LinearLayout numLayout;
    @BindView(R.id.vipHeaderView)
    VipHeaderView vipHeaderView;

    @BindView(R.id.schoolTV)
    TextView schoolTV;
    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.timeCT)
    LinearLayout timeCT;
    @BindView(R.id.dayView)
    DataDayView dayView;
    @BindView(R.id.minuteView)
    DataMinuteView minuteView;

    /**
     * Set only by bindUser; onClick, the request callbacks and receiveMessageEvent all dereference
     * it, so it is null until the first bind.
     */
    private UserModel user;
    /**
     * Non-null while a follow or unfollow call is in flight; both callbacks reset it, and
     * handleFocusClick uses it to allow one request at a time.
     */
    private Call focusRequest;

    public HomePageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bound child fields are used right after this call, so they depend on initUI having
        // inflated this layout first.
        initUI(R.layout.home_page_header_view);

        setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().accentColor);
        praiseNumTag.titleTV.setText("获赞");
        focusNumTag.titleTV.setText("关注");
        fansNumTag.titleTV.setText("粉丝");
        visitNumTag.titleTV.setText("访客");

        // Every clickable child routes to this view's onClick; the day and minute views are only
        // registered later, in bindUser, when time display is on.
        backgroundImage.setOnClickListener(this);
        focusImage.setOnClickListener(this);
        chatImage.setOnClickListener(this);
        praiseNumTag.setOnClickListener(this);
        focusNumTag.setOnClickListener(this);
        fansNumTag.setOnClickListener(this);
        visitNumTag.setOnClickListener(this);


        nameTV.setTextColor(ColorTheme.getCurrent().nameColor);
        sloganTV.setTextColor(ColorTheme.getCurrent().sloganColor);
        addressTV.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
        addressTV.getBackground().setTint(ColorTheme.getCurrent().accentColor);
        schoolTV.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
        schoolTV.getBackground().setTint(ColorTheme.getCurrent().accentColor);

        // Tints act on the drawables currently set; refreshFocusButtons swaps in new images and so
        // has to tint them again.
        chatImage.getDrawable().setTint(ColorTheme.getCurrent().secondaryTextColor);
        focusImage.getDrawable().setTint(ColorTheme.getCurrent().secondaryTextColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes this view, so receiveMessageEvent gets the follow and praise broadcasts.
        MessageEvent.registerIfAbsent(this);
    }

    //MARK: request
    private void sendFocusRequest() {
        MyJSONObject params = new MyJSONObject();
        params.put("focusUserId", user.getUserId());
        // Asks for the opposite of the current state: not following sends true (follow), following
        // sends false (unfollow).
        params.put("isAdd", !user.isInFocusList());
        focusRequest = RequestMg.sendRequest(HTTP.UpdateFocusUser, params, new RequestCallback() {
            @Override
            public void fail(int code, String msg) {
                focusRequest = null;
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel response) {
                // Read before the toggle below. A user who was followed yields "-1", so counts
                // drop by one; one who was not followed yields "1".
                String isAdd = user.isInFocusList() ? "-1" : "1";
                focusRequest = null;
                // Local state flips only on success, so a failed call leaves the buttons and
                // counts as they were.
                user.setInFocusList(!user.isInFocusList());
                refreshFocusButtons();
                // Broadcast to every subscribed view, this one included; receiveMessageEvent
                // parses the third argument as the count delta.
                MessageEvent.post(new MessageEvent(MessageEvent.updateFocusUserNotify, user.getUserId(), isAdd));
            }
        });
    }

    //MARK: action
    private void previewBackground() {
        String background = user.getBackgroundImage();
        // Same fallback as bindUser: with no personal background, the app-wide image is previewed.
        if (StringManager.isEmpty(background)) {
            background = AppSettingModel.getModel().getBackgroundImage();
        }
        SGMBrowser.showImage(background);
    }

    private void refreshFocusButtons() {
        // Followed shows the white focus icon and the large chat icon; not followed shows the red
        // focus icon and the small chat icon.
        if (user.isInFocusList()) {
            focusImage.setImageResource(R.mipmap.focus_white);
            chatImage.setImageResource(R.mipmap.chat_big);
        } else {
            focusImage.setImageResource(R.mipmap.focus_red);
            chatImage.setImageResource(R.mipmap.chat_small);
        }
        chatImage.getDrawable().setTint(ColorTheme.getCurrent().secondaryTextColor);
        focusImage.getDrawable().setTint(ColorTheme.getCurrent().secondaryTextColor);
    }

    private void handleFocusClick() {
        // A second tap while a request is pending only shows a toast.
        if (focusRequest != null) {
            MyTool.showToast("请求中...");
            return;
        }
        // Unfollowing needs a confirmation dialog; following is sent at once.
        if (user.isInFocusList()) {
            DefaultAlert.showSure("确定要取消关注吗？", this::confirmUnfollow);
        } else {
            sendFocusRequest();
        }
    }

    private void confirmUnfollow() {
        sendFocusRequest();
    }

    //MARK: self method
    private void refreshTimeViews(UserModel object, Boolean hasData) {
        // The binding's unbind nulls this field. The time sync answers through a callback, so this
        // guard covers a callback that arrives after the view was unbound.
        if (dayView == null) {
            return;
        }
        // No data from the sync means the day and minute views are left untouched.
        if (!hasData) {
            return;
        }
        dayView.refresh(object.getUserId(), true);
        minuteView.refresh(object.getUserId(), true);
    }

    //MARK: public method
    public void bindUser(UserModel object) {
        // Sections are switched to VISIBLE only when their data exists; nothing here hides them
        // again, so their starting visibility comes from the layout.
        user = object;
        nameTV.setText(object.getName());
        vipHeaderView.bindUser(object);
        //背景
        if (!StringManager.isEmpty(object.getBackgroundImage())) {
            OssManager.loadImageWithGifCheck(backgroundImage, object.getBackgroundImage());
        } else {
            String backgroundUrl = AppSettingModel.getModel().getBackgroundImage();
            if (!StringManager.isEmpty(backgroundUrl)) {
                OssManager.loadImageWithGifCheck(backgroundImage, backgroundUrl);
            }
        }
        //签名
        if (!StringManager.isEmpty(object.getSlogan())) {
            sloganTV.setVisibility(View.VISIBLE);
            sloganTV.setText(object.getSlogan());
        }
        //标签
        String highestSchoolName = SchoolModel.getHighestName(object);
        // The tag row appears if any of birthday, province or school is present. The age tag is
        // bound whenever the row shows, while address and school each need their own value.
        if (!StringManager.isEmpty(object.getBirthday()) || !StringManager.isEmpty(object.getProvinceId()) || !StringManager.isEmpty(highestSchoolName)) {
            tagLayout.setVisibility(View.VISIBLE);
            ageTag.bindUser(object);
            if (!StringManager.isEmpty(object.getProvinceId())) {
                addressTV.setText(object.getHomePageAddress());
                addressTV.setVisibility(View.VISIBLE);
            }
            if (!StringManager.isEmpty(highestSchoolName)) {
                schoolTV.setText(highestSchoolName);
                schoolTV.setVisibility(View.VISIBLE);
            }
        }
        //获赞、关注、粉丝
        praiseNumTag.setNumber(object.getPraiseNum());
        focusNumTag.setNumber(object.getFocusNum());
        fansNumTag.setNumber(object.getFansNum());
        visitNumTag.setNumber(object.getVisitorNum());
        // On someone else's profile, the follow button is shown and the visitor count and its
        // divider are removed; on one's own profile these keep their layout state.
        if (!UserModel.isSelf(object.getUserId())) {
            focusImage.setVisibility(View.VISIBLE);
            visitLine.setVisibility(View.GONE);
            visitNumTag.setVisibility(View.GONE);
            refreshFocusButtons();
        }
        //展示时间
        if (object.isShowTime()) {
            timeCT.setVisibility(View.VISIBLE);
            dayView.setOnClickListener(this);
            minuteView.setOnClickListener(this);
            // The sync is asynchronous; the lambda captures this same object, so the refresh uses
            // the user bound at this moment.
            StudyTimeData.syncUserTime(object.getUserId(), hasData -> {
                refreshTimeViews(object, hasData);
            });
        }
    }

    //MARK: click method
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.backgroundImage) {
            previewBackground();
        } else if (viewId == R.id.focusImage) {
            handleFocusClick();
        } else if (viewId == R.id.chatImage) {
            // Chat opens for any shown user, with no follow check.
            ChatDetailActivity.openChat(user.getUserId(), user.getName(), user.getHeader());
        } else if (viewId == R.id.focusNumTag) {
            // The counter taps only act on one's own profile, and a count of zero does nothing.
            if (!UserModel.isSelf(user.getUserId())) {
                return;
            }
            if (user.getFocusNum() > 0) {
                SimpleUserListActivity.launch(user.getUserId(), AccountListType.FocusList);
            }
        } else if (viewId == R.id.fansNumTag) {
            if (!UserModel.isSelf(user.getUserId())) {
                return;
            }
            if (user.getFansNum() > 0) {
                SimpleUserListActivity.launch(user.getUserId(), AccountListType.FansList);
            }
        } else if (viewId == R.id.praiseNumTag) {
            if (!UserModel.isSelf(user.getUserId())) {
                return;
            }
            if (user.getPraiseNum() > 0) {
                // Example: a praise count of 12 formats as "共获得12次点赞".
                MyTool.showToast(String.format(Locale.CHINA, "共获得%d次点赞", user.getPraiseNum()));
            }
        } else if (viewId == R.id.visitNumTag) {
            if (!UserModel.isSelf(user.getUserId())) {
                return;
            }
            if (user.getVisitorNum() > 0) {
                // The visitor list is gated: when forceVipWithSheet(true) returns false, nothing
                // opens.
                if (!UserModel.forceVipWithSheet(true)) {
                    return;
                }
                SimpleUserListActivity.launch(user.getUserId(), AccountListType.VisitorList);
            }
        }
    }

    //MARK: MessageEvent
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.updateFocusUserNotify.equals(event.getFirstArg())) {
            // Third argument is "1" or "-1", as posted by sendFocusRequest, so it can be added
            // directly to a count.
            int isAdd = Integer.parseInt(event.getThirdArg());
            // If the shown user is the one followed, their fans count changes. Otherwise, on one's
            // own profile, the own focus count changes: following anyone elsewhere turns 5 into 6.
            if (user.getUserId().equals(event.getSecondArg())) {
                user.setFansNum(user.getFansNum() + isAdd);
                fansNumTag.setNumber(user.getFansNum());
            } else if (UserModel.isSelf(user.getUserId())) {
                user.setFocusNum(user.getFocusNum() + isAdd);
                focusNumTag.setNumber(user.getFocusNum());
            }
        } else if (MessageEvent.praiseNumChanged.equals(event.getFirstArg())) {
            // Fourth argument is the id of the user whose praise changed; "add" counts +1 and any
            // other value counts -1.
            if (event.getFourthArg().equals(user.getUserId())) {
                int addPraiseNum = "add".equals(event.getThirdArg()) ? 1 : -1;
                user.setPraiseNum(user.getPraiseNum() + addPraiseNum);
                praiseNumTag.setNumber(user.getPraiseNum());
            }
        }
    }
}
