/*
 * Round avatar with an optional sex badge for a user; bindUser fills it in, and a tap on the
 * avatar opens the full header image.
 */
package com.android.dxyy.tab4.account.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.SexType;
import com.android.dxyy.model.UserModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipHeaderView extends BaseView  {
    private UserModel user;
    @BindView(R.id.headImage)
    RoundedImageView headImage;
    @BindView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @BindView(R.id.sexImage)
    ImageView sexImage;

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one Android uses when
     * inflating from layout XML.
     */
    public VipHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.vip_header_view_layout);
        headImage.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Uses the user stored by bindUser.
        if (view.getId() == R.id.headImage) {
            SGMBrowser.showImage(user.getHeader());
        }
    }
    public void bindUser(UserModel value) {
        user = value;
        OssManager.loadImage(headImage, value.getHeader());
        // The sex badge is shown for any known sex, but the man drawable is set only for Man;
        // other values keep the image from the layout.
        if(value.getSexType() != SexType.UnKnowSex) {
            sexLayout.setVisibility(VISIBLE);
            if(value.getSexType() == SexType.Man) {
                sexImage.setImageResource(R.drawable.sex_man);
            }
        }
    }
}
