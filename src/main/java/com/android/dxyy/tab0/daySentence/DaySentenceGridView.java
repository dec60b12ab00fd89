/*
 * Shows the day-sentence list as a grid and loads it from the server one page at a time. The
 * constructor sizes every cell once from the screen's short side and the column count, then starts
 * a refresh. requestListData sends the current pageIndex to the day-sentence list endpoint and
 * passes the parsed models to refresh. refreshCell fills each cell with its image and date and
 * forces the image to the shared height. Tapping a cell opens the detail screen for that item.
 */
package com.android.dxyy.tab0.daySentence;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.DaySentenceModel;

import java.util.List;

public class DaySentenceGridView extends BaseGrideView<DaySentenceModel> {
    /**
     * Image height in pixels, computed once in the constructor and applied to every cell in
     * refreshCell.
     */
    private final int cellHeight;

    public DaySentenceGridView(Context context, int numCol) {
        super(context, R.layout.day_sentence_list_layout, numCol, 15);
        // Subtracts numCol+1 spacings of 15 dp, the same 15 passed to the base constructor, then
        // splits the rest evenly with integer division. Example: a 360 dp short side and 2 columns
        // give (360 - 45) / 2 = 157 dp.
        int cellWidth = (AppUtils2.getShortSideDp() - (numCol+1)*15)/numCol;
        // The height is 60% of the width after conversion to pixels. If dpToPx(157) returns 471,
        // the height is 282 after truncation.
        cellHeight = (int)(AppUtils2.dpToPx(cellWidth)*0.6);
        addRefresh(false,true);
        beginRefresh();
    }

    @Override
    public void cellTaped(int index) {
        DaySentenceDetailActivity.start(getItem(index));
    }

    @Override
    public void refreshCell(View cellView, int index) {
        ImageView image = ViewFinder.find(cellView,R.id.image);
        DaySentenceTimeView timeView = ViewFinder.find(cellView,R.id.timeView);
        DaySentenceModel model = getItem(index);
        OssManager.loadImageWithGifCheck(image,model.getImg_url());
        timeView.showTime(model.getCreate_time());

        //设置高度
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)image.getLayoutParams();
        // The layout params must be set back on the image for the new height to take effect.
        imageParams.height = cellHeight;
        image.setLayoutParams(imageParams);
    }

    @Override
    public void requestListData() {
        MyJSONObject params = new MyJSONObject();
        params.put("pageIndex",pageIndex);

        RequestMg.sendRequest(HTTP.GetDaySentenceList, params, new RequestCallback() {
            @Override
            public void success(ResponseModel data) {
                List<DaySentenceModel> list = data.getList(DaySentenceModel[].class);
                refresh(list);
            }

            @Override
            public void fail(int errorCode, String msg) {
                // Any failed page request shows a toast and closes the top activity, not just this
                // grid.
                MyTool.showToast("请求失败");
                ActivityStack.finishTop();
            }
        });
    }
}
