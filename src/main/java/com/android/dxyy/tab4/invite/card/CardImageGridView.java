/*
 * A grid of card pictures fetched from the card image endpoint. The constructor computes one fixed
 * image height and starts loading. Each cell loads its path, with a GIF check, and forces the
 * image to that height. Tapping a cell posts a SelectCardImage event with the path and finishes
 * the top activity, and a failed request shows a toast and finishes it too.
 */
package com.android.dxyy.tab4.invite.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;

import java.util.List;

public class CardImageGridView extends BaseGrideView<String> {

    private final int cellHeight;

    public CardImageGridView(Context context, int cellCount) {
        super(context, R.layout.card_image_list_cell, cellCount, 15);
        // cell width minus the 15dp gaps, image height is 0.6 of it
        cellHeight = (int) (AppUtils2.dpToPx((AppUtils2.getShortSideDp() - 15 * (cellCount + 1)) / cellCount) * 0.6);
        // The load starts only after cellHeight is assigned, so the cells built from the first
        // response get the right height.
        beginRefresh();
    }

    @Override
    public void cellTaped(int index) {
        String path = (String) getItem(index);
        // MakeCardActivity handles this event by loading the path as its poster.
        MessageEvent.post(new MessageEvent(MessageEvent.SelectCardImage, path));
        ActivityStack.finishTop();
    }

    @Override
    public void refreshCell(View cell, int index) {
        ImageView imageView = (ImageView) ViewFinder.find(cell, R.id.image);

        String path = (String) getItem(index);
        OssManager.loadImageWithGifCheck(imageView, path);

        // The cast requires the image's parent in card_image_list_cell to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.height = cellHeight;
        imageView.setLayoutParams(params);
    }

    @Override
    public void requestListData() {
        RequestMg.sendRequest(HTTP.GetCardImageList, null, new RequestCallback() {
            @Override
            public void fail(int errorCode, String errorString) {
                MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
                ActivityStack.finishTop();
            }

            @Override
            public void success(ResponseModel responseModel) {
                List list = responseModel.getList(String[].class);
                refresh(list);
            }
        });
    }
}
