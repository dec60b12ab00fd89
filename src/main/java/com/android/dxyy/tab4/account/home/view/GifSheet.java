/*
 * GIF picker shown as a sheet. showGifSheet first asks GifModel for the GIF list and builds the
 * sheet only when that request reports "success". Inside the sheet, a GifGridView fills ctLayout,
 * and each tapped GIF string is forwarded through notifyTap to the callback given at construction.
 */
package com.android.dxyy.tab4.account.home.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.footer.gif.GifGridView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.GifModel;

public class GifSheet extends BaseView {
    GifGridView gifGrid;
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;

    public GifSheet(Context context2, StringCallback callback) {
        super(context2);
        initUI(R.layout.active_sheet_footer_layout);

        // Stored before the grid is wired up; notifyTap skips the call when this callback is null.
        tapCallback = callback;
        gifGrid = new GifGridView(mContext);
        // The grid starts loading before it is added to ctLayout.
        gifGrid.beginRefresh();
        ctLayout.addView(gifGrid);

        gifGrid.setTapCallback(gif -> onGifTapped(gif) );
    }

    private void onGifTapped(String gif) {
        notifyTap(gif);
    }

    private void notifyTap(String gif) {
        if (tapCallback != null) {
            tapCallback.accept(gif);
        }
    }

    public static void showGifSheet(StringCallback callback, StringCallback finishCallback) {
        GifModel.requestList(result -> handleGifList(callback, finishCallback, result));
    }

    private static void handleGifList(StringCallback callback, StringCallback finishCallback, String result) {
        // Any result other than the exact string "success" only shows a request-failed toast, and
        // no sheet is built.
        if ("success".equals(result)) {
            AppUtils2.hideKeyboard();
            Activity topActivity2 = ActivityStack.getTopActivity();
            GifSheet gefV = new GifSheet(topActivity2, callback);
            SGMSheetView sheet = new SGMSheetView(gefV);
            sheet.finishCallback = finishCallback;
            sheet.show();
        } else {
            MyTool.showToast("请求失败");
        }
    }
}
