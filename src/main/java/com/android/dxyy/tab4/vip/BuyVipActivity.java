/*
 * Runs the membership purchase screen: it shows the current user's membership state, lets the user
 * pick one of four VipType plans and one of two PayType methods, and starts payment. The activity
 * holds the chosen vipType and payType. setVipType and setPayType are the only places that push
 * those choices out to the item views, footer and pay cells. Clicks on every selectable view route
 * through onClick. A user-update message re-runs refreshUser so the header stays current. The
 * status bar is hidden while the screen is resumed and shown again on pause.
 */
package com.android.dxyy.tab4.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.pay.PayManager;
import com.android.dxyy.manager.pay.PayType;
import com.android.dxyy.model.UserModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BuyVipActivity extends BaseActivity {
    @BindView(R.id.vipMonth)
    BuyVipItemView vipMonth;
    @BindView(R.id.vipHalfYear)
    BuyVipItemView vipHalfYear;
    @BindView(R.id.vipYear)
    BuyVipItemView vipYear;
    @BindView(R.id.vipFourYear)
    BuyVipItemView vipFourYear;
    @BindView(R.id.footerView)
    BuyVipFooter footerView;
    @BindView(R.id.zfbCell)
    BuyVipPayCell zfbCell;
    @BindView(R.id.wxCell)
    BuyVipPayCell wxCell;
    @BindView(R.id.protocolTV)
    TextView protocolTV;
    @BindView(R.id.headImage)
    RoundedImageView headImage;//头像
    @BindView(R.id.nameTV)
    TextView nameTV;//用户名和手机号
    @BindView(R.id.stateTV)
    TextView stateTV;//该用户的到期时间
    @BindView(R.id.rightsTV)
    TextView rightsTV;
    @BindView(R.id.whiteLayout)
    LinearLayout whiteLayout;
    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.black0)
    TextView black0;
    @BindView(R.id.black1)
    TextView black1;


    /**
     * Holds the four plan views in display order so setVipType can update all of them. Each is
     * added once, in initViews.
     */
    private List<BuyVipItemView> itemViews = new ArrayList<>();
    /**
     * Starting choices; the forever plan and WeiXin are shown as selected until the user taps
     * something else.
     */
    private VipType vipType = VipType.VipForever;
    private PayType payType = PayType.WeiXin;

    /**
     * Order matters here: each item and pay cell gets its own type before setVipType/setPayType
     * run, because updateSelection compares the passed type with the view's own. itemViews is also
     * filled before setVipType iterates it. This is called once from onCreate; a second call would
     * append the four items again.
     */
    private void initViews() {
        //vip
        vipMonth.setType(VipType.VipMonth);
        vipHalfYear.setType(VipType.VipHalfYear);
        vipYear.setType(VipType.VipYear);
        vipFourYear.setType(VipType.VipForever);
        itemViews.add(vipMonth);
        itemViews.add(vipHalfYear);
        itemViews.add(vipYear);
        itemViews.add(vipFourYear);
        protocolTV.setOnClickListener(this);
        for (BuyVipItemView view : itemViews) {
            view.setOnClickListener(this);
        }
        //pay
        zfbCell.setType(PayType.ZhiFuBao);
        wxCell.setType(PayType.WeiXin);
        zfbCell.setOnClickListener(this);
        wxCell.setOnClickListener(this);
        this.setVipType(vipType);
        this.setPayType(payType);
        // The buy button sits inside the footer, so its click reaches onClick with the id buyTV
        // rather than footerView's id.
        footerView.buyTV.setOnClickListener(this);
    }

    /**
     * Reads the static UserModel.user. Example: with no mobile, only the name is shown; otherwise
     * "name(mobile)".
     */
    private void refreshUser() {
        UserModel user = UserModel.user;
        OssManager.loadImage(headImage, user.getHeader()); // 头像
        if (StringManager.isEmpty(user.getMobile())) {
            nameTV.setText(user.getName());
        } else {
            nameTV.setText(user.getName() + "(" + user.getMobile() + ")");
        }
        // Four outcomes: no expiry time means not yet a member; a current member is shown either
        // as lifetime or with the expiry time; a set expiry time without isVip() means expired.
        if (StringManager.isEmpty(user.getVipExpireTime())) {
            stateTV.setText("暂未开通会员");
        } else {
            if (UserModel.isVip()) {
                if (UserModel.isForeverVip()) {
                    stateTV.setText("终身会员");
                } else {
                    stateTV.setText("会员到期时间: " + user.getVipExpireTime());
                }
            } else {
                stateTV.setText("会员已过期");
            }
        }
    }

    private void setPayType(PayType payType) {
        this.payType = payType;
        zfbCell.updateSelection(payType);
        wxCell.updateSelection(payType);
    }

    /**
     * Updates the footer price and re-colours every plan item, so exactly the item whose type
     * equals type is highlighted.
     */
    private void setVipType(VipType type) {
        this.vipType = type;
        footerView.showPrice(vipType);
        for (BuyVipItemView view : itemViews) {
            view.updateSelection(vipType);
        }
    }

    /**
     * Logs the click and briefly blocks further taps on the buy button before handing the current
     * plan and pay method to PayManager. Repeated fast taps therefore don't start several payments
     * from this button.
     */
    private void pay() {
        AppInitManager.logEvent(AppInitManager.buyButtonClicked);
        AppUtils2.disableClickBriefly(footerView.buyTV);
        PayManager.pay(vipType, payType);
    }

    /**
     * Dispatches by view id. Plan and pay-method taps change the selection, the protocol text
     * opens BuyProtocolDialog, and buyTV starts payment. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.vipMonth) {
            this.setVipType(vipType = VipType.VipMonth);
        } else if (vid == R.id.vipHalfYear) {
            this.setVipType(vipType = VipType.VipHalfYear);
        } else if (vid == R.id.vipYear) {
            this.setVipType(vipType = VipType.VipYear);
        } else if (vid == R.id.vipFourYear) {
            this.setVipType(vipType = VipType.VipForever);
        }
        else if (vid == R.id.zfbCell) {
            this.setPayType(payType = PayType.ZhiFuBao);
        } else if (vid == R.id.wxCell) {
            this.setPayType(payType = PayType.WeiXin);
        } else if (vid == R.id.protocolTV) {
            BuyProtocolDialog dialog = new BuyProtocolDialog(this);
            dialog.show();
        } else if (vid == R.id.buyTV) {
            this.pay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every bound view field is touched only after initUI is called with the layout.
        // refreshUser runs before initViews; neither reads what the other sets up.
        super.onCreate(savedInstanceState);
        this.initUI(R.layout.buy_vip_activity);
        this.setBackgroundColorBG();
        lineV.setBackgroundColor(ColorTheme.getCurrent().bgColor);
        whiteLayout.setBackgroundColor(ColorTheme.getCurrent().cellBgColor);
        protocolTV.setTextColor(ColorTheme.getCurrent().grayTextColor);
        black0.setTextColor(ColorTheme.getCurrent().textColor);
        black1.setTextColor(ColorTheme.getCurrent().textColor);
        rightsTV.setTextColor(ColorTheme.getCurrent().textColor);
        navView.setTitle("会员中心");
        navView.setTintColor(Color.WHITE);
        navView.backView.setBackgroundColor(getColor(R.color.black));
        navView.titleTV.setTextColor(getColor(R.color.vipYellow));
        this.refreshUser();
        this.initViews();
        AppInitManager.logEvent(AppInitManager.buyActivityCreated);
    }

    /**
     * Hiding the status bar in onResume and restoring it in onPause keeps the change limited to
     * the time this screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils2.setStatusBarVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils2.setStatusBarVisible(false);
    }

    /**
     * Only the userUpdateNotify event refreshes the header; other events are ignored.
     */
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.userUpdateNotify.equals(event.getFirstArg())) {
            this.refreshUser();
        }
    }
}
