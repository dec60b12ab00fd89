package com.android.dxyy.tab4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.daka.DaKaMenu;
import com.android.dxyy.tab4.daka.DakaActivity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Profile header showing avatar, name, optional mobile and the check-in menu.
 */
public class AccountHeaderView extends BaseView {

    @BindView(R.id.headImage)
    RoundedImageView headImage;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.dakaMenu)
    DaKaMenu dakaMenu;

    public AccountHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the colour lines below, since it inflates the layout and binds the
        // fields they use.
        this.initUI(R.layout.view_account_header_view);

        setBackgroundColor(ColorTheme.getCurrent().cellBgColor);
        nameTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        mobileTV.setTextColor(ColorTheme.getCurrent().hintTextColor);

        dakaMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dakaMenu)
        {
            ActivityStack.startActivity(DakaActivity.class);
        }
    }

    /**
     * Reads UserModel.user on each show, so data changed elsewhere is picked up when the page
     * reappears; user must not be null here.
     */
    @Override
    public void onShow() {
        OssManager.loadImage(headImage, UserModel.user.getHeader());
        nameTV.setText(UserModel.user.getName());

        dakaMenu.showDakaDays();

        String mobile = UserModel.user.getMobile();
        // An empty mobile hides the row instead of showing blank text.
        if (StringManager.isEmpty(mobile))
        {
            mobileTV.setVisibility(GONE);
        }else {
            mobileTV.setText(mobile);
            mobileTV.setVisibility(VISIBLE);
        }
    }
}
