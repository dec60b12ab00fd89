/*
 * Shows a paged list of daka users in one of two rankings, fixed when the view is built: recent or
 * total. The base list class drives paging: the first onShow starts a refresh, requestListData
 * posts the current pageIndex to the endpoint that matches the list type, and the parsed models go
 * back through refresh. refreshCell then fills each row, and a tap opens that user's home page.
 */
package com.android.dxyy.tab4.daka;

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
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.DakaModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DakaListView extends BaseListView<DakaModel> {

   /**
    * Set once in the constructor; it picks both the request endpoint and what the right-hand
    * column shows.
    */
   private DakaListType listType;


   public enum DakaListType {
      Latest,//最近
      Total//总榜
   }


   public DakaListView(Context context, DakaListType listType) {
      super(context, R.layout.daka_list_cell_layout);

      this.listType = listType;

      addRefresh(false, true);
   }


   @Override
   public void onShow() {
      // Only the first onShow starts a load, so showing the view again does not request the list
      // again.
      if (isFirst) {
         isFirst = false;
         beginRefresh();
      }
   }


   @Override
   public void refreshCell(View cellView, int index) {
      TextView indexTV = (TextView) ViewFinder.findView(cellView, R.id.indexTV);
      RoundedImageView headerImage = (RoundedImageView) ViewFinder.findView(cellView, R.id.headerImage);
      TextView nameTV = (TextView) ViewFinder.findView(cellView, R.id.nameTV);
      TextView detailTV = (TextView) ViewFinder.findView(cellView, R.id.detailTV);
      TextView rightTV = (TextView) ViewFinder.findView(cellView, R.id.rightTV);
      View lineV = ViewFinder.findView(cellView, R.id.lineV);

      DakaModel model = (DakaModel) this.getItem(index);

      // index is zero-based and the rank starts at 1, e.g. index 0 shows "1".
      indexTV.setText("" + (index + 1));

      OssManager.loadImage(headerImage, model.getHeader());

      nameTV.setText(model.getName());

      // Both branches set visibility, so a row never depends on an earlier value; with no slogan
      // the detail line is removed from the layout.
      if (!StringManager.isEmpty(model.getSlogan())) {
         detailTV.setVisibility(VISIBLE);
         detailTV.setText(model.getSlogan());
      } else {
         detailTV.setVisibility(GONE);
      }

      // Latest shows the month and day of addTime; Total shows the day count with a 天 suffix, e.g.
      // 12 becomes "12天".
      if (listType == DakaListType.Latest) {
         rightTV.setText(DateUtils.formatMonthDay(model.getAddTime()));
      } else {
         rightTV.setText(model.getDakaDays() + "天");
      }

      // Colors are read from the current theme on every refresh, so rows follow a theme change the
      // next time they are drawn.
      indexTV.setTextColor(ColorTheme.getCurrent().textColor);
      nameTV.setTextColor(ColorTheme.getCurrent().textColor);
      rightTV.setTextColor(ColorTheme.getCurrent().textColor);

      detailTV.setTextColor(ColorTheme.getCurrent().subTextColor);
      lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
   }


   @Override
   public void cellTaped(int index) {
      DakaModel model = (DakaModel) this.getItem(index);
      HomePageActivity.openUserHome(model.getUserId());
   }


   @Override
   public void requestListData() {
      // Starts with the total endpoint; the Latest case replaces it below, and the parameters are
      // the same for both.
      String url = HTTP.GetDakaTotal;

      MyJSONObject paramJO = new MyJSONObject();
      // pageIndex is kept by the base class and tells the server which page to return.
      paramJO.put("pageIndex", pageIndex);

      if (listType == DakaListType.Latest) {
         url = HTTP.GetDakaLatest;
      }


      RequestMg.sendRequest(url, paramJO, new RequestCallback() {
         @Override
         public void success(ResponseModel res) {
            List<DakaModel> list = res.getList(DakaModel[].class);
            // The base class merges the parsed page into the list.
            refresh(list);
         }

         @Override
         public void fail(int errorCode, String errorMsg) {
            MyTool.showToast("请求失败");

            // A failed load only shows a toast, then lets the base class update its empty-list
            // view.
            checkEmptyView();
         }
      });
   }

}
