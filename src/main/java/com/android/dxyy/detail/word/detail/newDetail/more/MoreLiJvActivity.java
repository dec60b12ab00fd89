/*
 * Shows each group of a word's ZhenTi or LiJv section as a row of tab buttons above a pager, with
 * one list page per group. start passes the section type's title, the word and the title to select
 * as three params, and onCreate reads them back in that order to rebuild the type, the word model
 * and the container. addTab is called once per group, so the buttons and views lists grow in step
 * and share indices with the pager pages. selectTitle keeps the pager page and the button
 * highlight matched to selectedTitle, and it runs on button clicks, on pager taps and at the end
 * of onCreate.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.word.detail.newDetail.model.ILJ;
import com.android.dxyy.detail.word.detail.newDetail.model.IZT;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionContainerMD;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionType;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.model.WordInfoModel;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreLiJvActivity extends BaseActivity {
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.lineView)
    View lineView;

    /**
     * Filled together with views in addTab, so button i, view i and pager page i always describe
     * the same group.
     */
    private List<MoreLiJvButton> buttons = new ArrayList<>();
    private List<BaseView> views = new ArrayList<>();
    private WordInfoModel wordModel;
    private WordSectionContainerMD containerModel;
    private WordSectionType sectionType;
    private String selectedTitle;

    /**
     * Must run after sectionType and containerModel are set, because the new list view loads its
     * rows from them and uses the title as the key that picks its group.
     */
    private void addTab(String title) {
        MoreLiJvButton button = new MoreLiJvButton(this, title);
        flexLayout.addView(button);
        buttons.add(button);
        button.setOnClickListener(this::onTabClicked);

        MoreLiJvListView listView = new MoreLiJvListView(this);
        views.add(listView);
        listView.loadSection(sectionType, containerModel, title);
    }

    /**
     * Linear search that returns the first match. Duplicate titles resolve to the earlier tab, and
     * an unknown title falls back to 0, so the first page shows.
     */
    private int indexOfTitle(String name) {
        for (int i = 0; i < buttons.size(); i++) {
            MoreLiJvButton button = buttons.get(i);
            if (name.equals(button.getTitle())) {
                return i;
            }
        }
        return 0;
    }

    private void onTabClicked(View view) {
        MoreLiJvButton button = (MoreLiJvButton) view;
        String title = button.getTitle();
        selectTitle(title);
    }

    //region -----------------------静态
    public static void start(WordSectionType type, String word, String title) {
        // Any other section type starts nothing. The param order (type title, word, selected
        // title) must match the getParam0/1/2 reads in onCreate.
        if (type == WordSectionType.ZhenTi || type == WordSectionType.LiJv)
            ActivityStack.startActivityWithModel(MoreLiJvActivity.class, BaseModel.withParam(type.getTitle(), word, title));
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_more_li_jv);
        lineView.setBackgroundColor(ColorTheme.getCurrent().surfaceColor);

        // getType turns the title passed by start back into the section type, and everything below
        // branches on that type.
        sectionType = WordSectionType.getType(getParam().getParam0());
        wordModel = WordInfoModel.getModelExact(getParam().getParam1(), true);
        containerModel = new WordSectionContainerMD(sectionType, wordModel);
        selectedTitle = getParam().getParam2();

        navView.setTitle(sectionType.getTitle());

        // ZhenTi tabs are labelled by IZT name and LiJv tabs by ILJ meaning;
        // MoreLiJvListView.loadSection matches on the same fields, so the two must stay in
        // agreement.
        if (sectionType == WordSectionType.ZhenTi) {
            for (int i = 0; i < containerModel.getZtList().size(); i++) {
                IZT group = (IZT) containerModel.getZtList().get(i);
                addTab(group.getName());
            }
        } else if (sectionType == WordSectionType.LiJv) {
            for (int i = 0; i < containerModel.getLjList().size(); i++) {
                ILJ group = (ILJ) containerModel.getLjList().get(i);
                addTab(group.getMeaning());
            }
        }

        // Runs after every tab is added, so the pager gets the complete list of pages.
        pagerView.refresh(views);
        // The tapped index arrives as a string and indexes buttons directly, which relies on
        // buttons and views sharing order.
        pagerView.setTapCallback(index -> {
            int i = Integer.parseInt(index);
            MoreLiJvButton button = buttons.get(i);
            selectTitle(button.getTitle());
            selectedTitle = button.getTitle();
        });

        // Applies the title passed to start. For example, with tabs "a", "b", "c" and title "b",
        // page 1 is shown and only "b" is highlighted.
        selectTitle(selectedTitle);
    }

    /**
     * Highlighting uses exact title equality, so every button whose title equals the argument is
     * marked, while the pager moves to the first match only.
     */
    public void selectTitle(String title) {
        selectedTitle = title;
        int index = indexOfTitle(title);
        pagerView.setCurrentItem(index);

        for (MoreLiJvButton button : buttons) {
            button.setSelected(button.getTitle().equals(title));
        }
    }

}
