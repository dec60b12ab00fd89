/*
 * Pairs two paragraph lists for one section: the left list loads English text and the right list
 * loads Chinese-only text. bindSection loads both only on its first call; each call then decides
 * whether the right list is visible. When the right list is hidden, it instead applies or clears
 * the left list's stored translations according to the EnCnKey preference.
 */
package com.android.dxyy.detail.bookDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.SectionModel;

public class BookEnCnContainer extends BaseView {

    @BindView(R.id.leftListView)
    BookDetailListView leftListView;

    @BindView(R.id.rightListView)
    BookDetailListView rightListView;

    private SectionModel section;

    /**
     * Requires stored Chinese text for the section. A non-shuangyu section then always shows it,
     * while a shuangyu section follows EnCnKey, which defaults to true. Needs section to be set.
     */
    private boolean shouldShowCn() {
        if (!SectionModel.hasCn(section.getBook_id(), section.getSection_id())) {
            return false;
        }
        if (!section.isShuangyu()) return true;
        if (!LocalManager.getBoolean(LocalManager.EnCnKey, true)) {
            return false;
        }
        return true;
    }

    public void setTheme(ColorScheme theme) {
        if (leftListView != null) {
            leftListView.setTheme(theme);
        }
        if (rightListView != null) {
            rightListView.setTheme(theme);
        }
    }

    public void bindSection(SectionModel model) {
        // The first section sticks; later calls never reload the lists, and shouldShowCn keeps
        // using that first section.
        if (this.section == null) {
            this.section = model;
            leftListView.loadSection(model, false);
            rightListView.loadSection(model, true);
        }
        if (shouldShowCn()) {
            rightListView.setVisibility(View.VISIBLE);
        } else {
            rightListView.setVisibility(View.GONE);
            // Only when some translation exists does the left list switch its inline Chinese on or
            // off to match EnCnKey.
            if (leftListView.hasTranslation()) {
                if (LocalManager.getBoolean(LocalManager.EnCnKey, true)) {
                    leftListView.setCnTranslated(true);
                } else {
                    leftListView.setCnTranslated(false);
                }
            }
        }
    }

    public BookEnCnContainer(Context context) {
        super(context);
        initUI(R.layout.book_en_cn_container_layout);
    }

    public BookEnCnContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.book_en_cn_container_layout);
    }
}
