/*
 * Builds a drawer panel containing a WordSheetListView and a button that starts a study session on
 * YiCha words in ascending order. show creates the panel on the current top activity and passes it
 * to DrawerOverlayView. The constructor starts loading the list and fixes the panel width on pads.
 * It also applies ColorScheme colors to the title, the button and the background.
 */
package com.android.dxyy.detail.word;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.SortType;
import com.android.dxyy.base.swipeView.DrawerOverlayView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.word.wordStudy.WordStudyActivity;
import com.android.dxyy.word.wordStudy.WordStudyType;

//展示已查单词弹窗
public class WordSheetView extends BaseView {
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.wordListView)
    WordSheetListView wordListView;

    public WordSheetView(Context context) {
        super(context);
        initUI(R.layout.word_sheet_view);
        submitTV.setOnClickListener(this);
        // Loading starts as soon as the panel is built, before it is shown.
        wordListView.beginRefresh();

        // On a pad the panel is fixed at 400dp wide; on other devices the layout's width stays.
        if (AppUtils2.isPad()) {
            RelativeLayout.LayoutParams ctLayParams = (RelativeLayout.LayoutParams) ctLayout.getLayoutParams();
            ctLayParams.width = AppUtils2.dpToPx(400);
            ctLayout.setLayoutParams(ctLayParams);
        }

        ColorScheme scheme = ColorScheme.choose();
        nameTV.setTextColor(scheme.getTextColor());
        submitTV.setTextColor(scheme.getTextColor());
        setBackgroundColor(scheme.getBackgroundColor());
    }

    public static void show() {
        // The panel is built with the top activity as its context.
        Activity activity = ActivityStack.getTopActivity();
        DrawerOverlayView.showOverlay(new WordSheetView(activity));
    }

    @Override
    public void onClick(View v) {
        // submitTV is the only view given this listener, so no ID check is needed.
        WordStudyActivity.show(WordStudyType.StudyYiChaWord, SortType.ASC);
    }
}
