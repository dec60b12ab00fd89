/*
 * Paged list of users from the GetForbiddenUserList request, with a simple user cell for each row.
 * The base list view drives paging. requestListData sends the base class's current pageIndex, and
 * a successful reply hands the decoded users to refresh. A failed reply shows a toast and rechecks
 * the empty view. A tapped row opens that user's home page.
 */
package com.android.dxyy.z;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ForbiddenUserList extends BaseListView<UserModel> {
    public ForbiddenUserList(Context context) {
        super(context, R.layout.simple_user_cell_layout);
        // Refresh is set up and started in the constructor, so the list starts loading as soon as
        // it is created.
        addRefresh(true, true);
        beginRefresh();
    }

    @Override
    public void cellTaped(int index) {
        UserModel userModel = (UserModel) getItem(index);
        // The row index is used directly against the adapter items, which hold the same UserModel
        // objects that refreshCell binds.
        HomePageActivity.openUserHome(userModel.getUserId());
    }

    @Override
    public void refreshCell(View convertView, int index) {
        RoundedImageView headImage = (RoundedImageView) ViewFinder.findView(convertView, R.id.headImage);
        TextView nameTV = (TextView) ViewFinder.findView(convertView, R.id.nameTV);
        TextView sloganTV = (TextView) ViewFinder.findView(convertView, R.id.sloganTV);

        UserModel userModel = (UserModel) getItem(index);
        OssManager.loadImage(headImage, userModel.getHeader());
        nameTV.setText(userModel.getName());

        // An empty slogan hides the view entirely with GONE rather than leaving a blank line, so
        // rows without a slogan are shorter.
        if(!StringManager.isEmpty(userModel.getSlogan())){
            sloganTV.setVisibility(View.VISIBLE);
            sloganTV.setText(userModel.getSlogan());
        } else
            sloganTV.setVisibility(View.GONE);
    }

    @Override
    public void requestListData() {
        MyJSONObject jsonObject = new MyJSONObject();
        // The pageIndex field is kept by BaseListView, so this request needs no paging state of
        // its own.
        jsonObject.put("pageIndex", super.pageIndex);
        RequestMg.sendRequest(HTTP.GetForbiddenUserList, jsonObject, new RequestCallback() {
            @Override
            public void fail(int errCode, String msg) {
                MyTool.showToast("请求失败");
                // On failure the list is not refreshed, and checkEmptyView decides whether to show
                // the empty placeholder with whatever items are already loaded.
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel rm) {
                List<UserModel> userModels = rm.getList(UserModel[].class);
                refresh(userModels);
            }
        });
    }
}
