/*
 * Grid of users who did daka in the selected month, with results cached per month in
 * DakaManager.pendingMap. setMonth builds the month key and starts a refresh, and requestListData
 * then either parses the cached JSON list for that key or requests the current page from the
 * server. Every server reply is cached under the key it was requested with, but it is shown only
 * if that month is still selected. A dakaNotifyKey event blanks the cache entry for the current
 * month and refreshes, so the next load goes to the server.
 */
package com.android.dxyy.tab4.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.DakaModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

public class DakaGrideView extends BaseGrideView<DakaModel> {
    private String dakaDate = "";

    public DakaGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        hide(true,false);
        MessageEvent.registerIfAbsent(this);
    }

    private void requestMonthData(){
        MyJSONObject object = new MyJSONObject();
        object.put("pageIndex", pageIndex);
        // The key is captured before sending so that the callback can compare it with whatever
        // month is selected when the reply arrives.
        final String requestDate = dakaDate;
        object.put("dakaDate", requestDate);

        RequestMg.sendRequest(HTTP.GetDakaMonthLatest, object, new RequestCallback() {
            @Override
            public void fail(int failCode, String info) {
                // A failed request caches nothing, so the next load for this month asks the server
                // again.
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<DakaModel> modelList = responseModel.getList(DakaModel[].class);
                if(!requestDate.equals(dakaDate)){
                    // Another month was selected meanwhile; this result is only cached.
                }else if(modelList != null && modelList.size() > 0){
                    refresh(modelList);
                }else {
                    checkEmptyView();
                }
                // The raw list string is cached even when it is empty or belongs to a month no
                // longer shown.
                DakaManager.pendingMap.put(requestDate,responseModel.getJsonObject().getString("list"));
            }
        });
    }
    @Override
    public void cellTaped(int n) {
        // The cast relies on refresh having been given DakaModel items.
        DakaModel model = (DakaModel) getItem(n);
        HomePageActivity.openUserHome(model.getUserId());
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if(event.getFirstArg().equals(MessageEvent.dakaNotifyKey)){
            // Acts only when today's service date string contains the selected key; the emptied
            // entry makes requestListData fetch again.
            if(DateUtils.formatServiceDate().contains(dakaDate)){
                DakaManager.pendingMap.put(dakaDate,"");
                beginRefresh();
            }
        }
    }

    @Override
    public void refreshCell(View convertView, int position) {
        RoundedImageView headerImage = (RoundedImageView) ViewFinder.find(convertView,R.id.headerImage);
        // Square cells: the avatar height is set to match columnWidth for every reused row.
        headerImage.getLayoutParams().height = columnWidth;
        headerImage.requestLayout();
        TextView timeTV = (TextView) ViewFinder.find(convertView,R.id.timeTV);
        TextView nameTV = (TextView) ViewFinder.find(convertView,R.id.nameTV);
        DakaModel model = (DakaModel) getItem(position);
        OssManager.loadImage(headerImage,model.getHeader());
        nameTV.setText(model.getName());
        timeTV.setText(DateUtils.formatTime(model.getAddTime()));
        nameTV.setTextColor(ColorTheme.getCurrent().mainColor);
        timeTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    @Override
    public void requestListData() {
        // use the cached month data when present, otherwise load it
        String pendingStr = DakaManager.pendingMap.get(dakaDate);
        // Null and empty cache entries both count as absent; a cached entry that parses to no
        // items shows the empty view without refetching.
        if(pendingStr != null && pendingStr.length() > 0){
            List<DakaModel> models = StringManager.getList(DakaModel[].class,pendingStr);
            if(models != null && models.size() > 0){
                refresh(models);
            }else {
                checkEmptyView();
            }
        }else {
            requestMonthData();
        }
    }

    public void setMonth(int year,int month){
        // The month is zero-padded, so month 3 gives "-03", the same key format DakaShareCalendar
        // builds.
        dakaDate = String.format(Locale.CHINA,"%d-%02d",year,month);
        beginRefresh();
    }
}
