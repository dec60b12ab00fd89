/*
 * Small view, inflated from map_header_layout, that is rendered into a map marker icon. bindUser
 * loads the user's header image into the rounded image and then notifies the caller, so the view
 * is captured only after the image is in place.
 */
package com.android.dxyy.tab4.map;

import android.content.Context;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class MarkerAvatarView extends BaseView {
   private RoundedImageView avatarImage;

    public MarkerAvatarView(Context context) {
        super(context);
        initUI(R.layout.map_header_layout);
        avatarImage = (RoundedImageView)findViewById(R.id.headImage);
    }

    public void bindUser(UserModel user,StringCallback callback) {
        // With no header image the callback fires at once and the layout's own image stays.
        if (StringManager.isEmpty(user.getHeader())) {
            callback.accept("");
            return;
        }
        OssManager.loadImageWithSize(avatarImage,user.getHeader(),(model, key)->{
            // The load's key is not passed on, and the callback gets the same argument as in the
            // no-header case.
            callback.accept("");
        });
    }
}
