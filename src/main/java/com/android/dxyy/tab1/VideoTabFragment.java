package com.android.dxyy.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.search.SearchType;
import com.android.dxyy.search.TitleSearchActivity;
import com.android.dxyy.search.VideoSearchGridView;

/**
 * The video tab: every video lesson, loaded the first time the tab shows; the search icon
 * searches them by title.
 */
public class VideoTabFragment extends BaseFragment {
    private VideoSearchGridView gridView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(R.layout.fragment_video_list);
        navView.setTitleNoBack("Video");
        // The search icon opens title search in video mode, with SearchType.Video's value as
        // param0.
        navView.rightItems.add(CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.search_icon),
                s -> ActivityStack.startActivityWithModel(TitleSearchActivity.class, BaseModel.withParam(SearchType.Video.getValue()))));
        navView.reloadItems();
    }

    @Override
    public void onVisible() {
        // isFirst makes sure the grid is built and loaded only once. Later visibility changes keep
        // the grid that is already loaded.
        if (isFirst) {
            isFirst = false;
            gridView = new VideoSearchGridView(getContext());
            // A height of 0 with weight 1 makes the grid take the space left in linearBack.
            linearBack.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // An empty tag matches every video.
            gridView.searchByTag("");
        }
    }
}
