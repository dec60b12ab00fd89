/*
 * Draws the bottom tab bar. It collects the always-present items plus the optional video and book
 * items that the settings allow into tabItems, makes each visible and gives it a string tag equal
 * to its position. A click reports that position through tapCallback. selectItem highlights one
 * position. applyTheme paints the background and divider from the current theme, and it must be
 * called again for a later theme change to show.
 */
package com.android.dxyy.tabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.model.AppSettingModel;

import java.util.ArrayList;
import java.util.List;

public class TabView extends BaseView {

    @BindView(R.id.item0)
    TabViewItem item0;
    @BindView(R.id.item1)
    TabViewItem item1;
    @BindView(R.id.item2)
    TabViewItem item2;
    @BindView(R.id.item3)
    TabViewItem item3;
    @BindView(R.id.item4)
    TabViewItem item4;
    @BindView(R.id.lineView)
    View lineView;

    /**
     * Positions here are the tab indexes shared with MainActivity.tabFragments. Items that are
     * left out are not added here and stay in the layout untouched.
     */
    List<TabViewItem> tabItems = new ArrayList<>();

    public TabView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initUI(R.layout.view_tab_view_layout);

        AppSettingModel appSettingModel = AppSettingModel.getModel();

        tabItems.add(item0);
        if (appSettingModel.isShowVideoTab()) {
            tabItems.add(item1);
        }
        if (appSettingModel.isShowBookTab()) {
            tabItems.add(item2);
        }
        tabItems.add(item3);
        tabItems.add(item4);

        for (int i=0;i<tabItems.size();i++) {
            TabViewItem item = tabItems.get(i);
            // The tag is the string form of the position, and onClick parses it back. For example,
            // with the book tab hidden, item3 gets "2".
            item.setTag(""+i);
            item.setVisibility(View.VISIBLE);
            item.setOnClickListener(this);
        }

        applyTheme();
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(v.getTag().toString());
        // Copies the field to a local so the null check and the call use the same callback.
        StringCallback tapCallback = this.tapCallback;
        if (tapCallback != null) {
            tapCallback.accept(""+index);
        }
    }

    public void applyTheme() {
        setBackgroundColor(ColorTheme.getCurrent().tabBackgroundColor);

        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    /**
     * Clears the selection on every listed item first, so exactly one stays highlighted. An index
     * outside tabItems throws.
     */
    public void selectItem(int index) {
        for (TabViewItem item : tabItems) {
            item.setSelected(false);
        }
        tabItems.get(index).setSelected(true);
    }
}
