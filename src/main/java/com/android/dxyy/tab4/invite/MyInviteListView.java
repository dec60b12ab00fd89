/*
 * A paged list of the users returned for the current user's invite code. requestListData posts the
 * code and the current page index to the invited-user endpoint. It feeds the decoded UserModel
 * array to refresh and passes the response's total count to countCallback, while a failed request
 * only lets the base class check its empty view. Each row shows an avatar, a name, an optional
 * slogan and a divider colored from the current theme, and tapping a row opens that user's home
 * page.
 */
package com.android.dxyy.tab4.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyInviteListView extends BaseListView<UserModel> {

    public IntCallback countCallback;

    public MyInviteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, true);
    }

    @Override
    public void cellTaped(int index) {
        // getItem returns Object, which is why the cast is needed; the items are the UserModel
        // objects handed to refresh.
        UserModel model = (UserModel) getItem(index);
        HomePageActivity.openUserHome(model.getUserId());
    }

    @Override
    public void refreshCell(View cell, int index) {
        RoundedImageView headImageView = (RoundedImageView) ViewFinder.find(cell, R.id.headImage);
        TextView nameTV = (TextView) ViewFinder.find(cell, R.id.nameTV);
        TextView sloganTV = (TextView) ViewFinder.find(cell, R.id.sloganTV);
        View lineV = ViewFinder.find(cell, R.id.lineV);

        UserModel model = (UserModel) getItem(index);
        OssManager.loadImage(headImageView, model.getHeader());
        nameTV.setText(model.getName());
        // Both branches set the visibility, and the colors are reapplied on every call. Whatever
        // state the view held before, it ends up matching this model and the current theme.
        if (!StringManager.isEmpty(model.getSlogan())) {
            sloganTV.setVisibility(VISIBLE);
            sloganTV.setText(model.getSlogan());
        } else {
            sloganTV.setVisibility(GONE);
        }

        nameTV.setTextColor(ColorTheme.getCurrent().textColor);
        sloganTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    @Override
    public void requestListData() {
        MyJSONObject data = new MyJSONObject();
        data.put("inviteCode", UserModel.user.getInviteCode());
        // pageIndex is the base list's field and is read at send time, while the invite code stays
        // the same for every page.
        data.put("pageIndex", pageIndex);
        RequestMg.sendRequest(HTTP.GetInvitedUserList, data, new RequestCallback() {
            @Override
            public void fail(int errorCode, String errorString) {
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel responseModel) {
                List list = responseModel.getList(UserModel[].class);
                refresh(list);
                // countCallback has to be set before the first successful response, and
                // MyInviteActivity sets it before beginRefresh. The value is the server's total
                // count, not the size of this page.
                countCallback.accept(responseModel.getTotalCount());
            }
        });
    }
}
