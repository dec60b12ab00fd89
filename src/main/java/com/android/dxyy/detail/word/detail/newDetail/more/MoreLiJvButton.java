/*
 * Tab button for MoreLiJvActivity that shows a title in a BorderTextView and switches between the
 * theme's highlight and normal colours when selected.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;

public class MoreLiJvButton extends BaseView {
    @BindView(R.id.nameTV)
    BorderTextView nameTV;

    public MoreLiJvButton(Context context, String title) {
        super(context);
        initUI(R.layout.more_li_jv_button);
        nameTV.setText(title);
    }

    /**
     * The title is read back from the displayed text, so that text is the key MoreLiJvActivity
     * matches against in indexOfTitle and selectTitle.
     */
    public String getTitle() {
        return nameTV.getText().toString();
    }

    /**
     * Colours are read from ColorTheme.getCurrent() on every call, so a theme change shows the
     * next time selection is applied.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            nameTV.setTextColor(ColorTheme.getCurrent().highlightTextColor);
            nameTV.setInnerColor(ColorTheme.getCurrent().themeColor);
        } else {
            nameTV.setTextColor(ColorTheme.getCurrent().textColor);
            nameTV.setInnerColor(ColorTheme.getCurrent().surfaceColor);
        }
    }
}
