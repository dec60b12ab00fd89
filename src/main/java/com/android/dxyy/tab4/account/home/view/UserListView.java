/*
 * Shows a paged list of users fetched from the server for one user id and one list type, and opens
 * a user's home page when a row is tapped. The constructor stores both values and starts the first
 * refresh. requestListData sends them with the base list's pageIndex, and refreshCell binds each
 * returned UserModel into a row. Once the view is attached it listens for message events and
 * reloads only when the changed relation touches its own list type.
 */
package com.android.dxyy.tab4.account.home.view;

import android.content.Context;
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
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserListView extends BaseListView<UserModel> {
    /**
     * Sent with every page request; the list type also decides which message events cause a
     * reload.
     */
    private String userId;
    private AccountListType listType;
    public UserListView(Context context, String userId, AccountListType listType){
        super(context, R.layout.simple_user_cell_layout);
        this.userId = userId;
        this.listType = listType;
        addRefresh(false, true);
        // The fields are assigned above this call because requestListData reads both of them when
        // the load runs.
        beginRefresh();
    }

    @Override
    public void cellTaped(int i) {
        // The row index maps straight to the loaded item, and that user's id opens their home
        // page.
        HomePageActivity.openUserHome(((UserModel) getItem(i)).getUserId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach, and it is what lets receiveMessageEvent reach this list.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // reload only the lists affected by the changed relation
        if (MessageEvent.updateBlackUserNotify.equals(event.getFirstArg())){
            if (listType == AccountListType.BlackList){
                beginRefresh();
            }
        } else if (MessageEvent.updateFocusUserNotify.equals(event.getFirstArg())){
            // A focus change can alter both the focus list and the fans list, so either one
            // reloads while the black list ignores it.
            if (listType == AccountListType.FocusList|| listType == AccountListType.FansList){
                beginRefresh();
            }
        }
    }

    @Override
    public void refreshCell(View view, int i) {
        RoundedImageView headImage = (RoundedImageView) ViewFinder.find(view, R.id.headImage);
        TextView nameTV = (TextView) ViewFinder.find(view, R.id.nameTV);
        TextView sloganTV = (TextView) ViewFinder.find(view, R.id.sloganTV);
        TextView timeTV = (TextView) ViewFinder.find(view, R.id.timeTV);
        TextView numTV = (TextView) ViewFinder.find(view, R.id.numTV);
        View lineV = ViewFinder.find(view, R.id.lineV);
        UserModel model = (UserModel) getItem(i);
        OssManager.loadImage(headImage, model.getHeader());
        nameTV.setText(model.getName());
        // An empty slogan hides the line so the row collapses, and a non-empty one makes it
        // visible again.
        if (StringManager.isEmpty(model.getSlogan())){
            sloganTV.setVisibility(View.GONE);
        } else {
            sloganTV.setVisibility(View.VISIBLE);
            sloganTV.setText(model.getSlogan());
        }
        // Time and count are set or cleared together, so a row shows both or neither.
        if (StringManager.isEmpty(model.getVisitTime())){
            timeTV.setText("");
            numTV.setText("");
        } else {
            timeTV.setText(DateUtils.formatDateShort(model.getVisitTime()));
            // Label "访问次数：" (visit count) followed by the number.
            numTV.setText("访问次数：" + model.getVisitNum());
        }

        // Colors come from the current theme on every bind, so a theme switch appears as soon as
        // rows are redrawn.
        nameTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        sloganTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        timeTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        numTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    @Override
    public void requestListData() {
        MyJSONObject json = new MyJSONObject();
        // pageIndex comes from the base list and selects which page the server returns.
        json.put("pageIndex", pageIndex);
        json.put("userId", userId);
        json.put("listType", listType.getValue());
        RequestMg.sendRequest(HTTP.GetSimpleUserList, json, new RequestCallback() {
            @Override
            public void fail(int i, String s) {
                // A failed request shows a "请求失败" (request failed) toast and lets the base list
                // decide whether to show its empty view.
                MyTool.showToast("请求失败");
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel model) {
                List<UserModel> array = model.getList(UserModel[].class);
                // The parsed page goes to the base list, which updates the rows.
                refresh(array);
            }
        });
    }
}
