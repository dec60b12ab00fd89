/*
 * Emoji picker shown as a sheet over the top activity; taps on an emoji go to the caller's
 * callback, and closing the sheet fires the finish callback.
 */
package com.android.dxyy.tab4.account.home.view;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.footer.emoji.EmojiGrideView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;

//临时显示的表情选择界面
public class EmojiSheet extends BaseView {
    private EmojiGrideView emojiGrid;

    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;

    public EmojiSheet(Context context2, StringCallback callback) {
        super(context2);
        initUI(R.layout.active_sheet_footer_layout);

        // The grid is built in code and placed in ctLayout, so initUI must run first for ctLayout
        // to be bound.
        emojiGrid = new EmojiGrideView(context2);
        emojiGrid.tapCallback = callback; //表情点击回调
        ctLayout.addView(emojiGrid);
    }

    public static void show(StringCallback callback, StringCallback finishCallback) {
        // The keyboard is hidden before the sheet is shown over the activity on top of
        // ActivityStack.
        AppUtils2.hideKeyboard();
        Activity nav = ActivityStack.getTopActivity();
        EmojiSheet view = new EmojiSheet(nav, callback);
        SGMSheetView sheet = new SGMSheetView(view);
        sheet.finishCallback = finishCallback; //关闭回调
        sheet.show();
    }
}
