/*
 * Acts as one answer slot in the spelling view: a letter above an underline, both tinted with the
 * theme's primary color until setColor recolors them together. getText trims and lower-cases the
 * text, so a slot holding only spaces counts as empty.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class LearnCharView extends BaseView {

    @BindView(R.id.wordTV)
    TextView wordTV;
    @BindView(R.id.lineView)
    View lineView;

    public LearnCharView(Context context) {
        super(context);
        initUI(R.layout.learn_char_view);
        wordTV.setTextColor(ColorTheme.getCurrent().primaryColor);
        lineView.setBackgroundColor(ColorTheme.getCurrent().primaryColor);
    }

    public String getText() {
        return wordTV.getText().toString().trim().toLowerCase();
    }

    public void setColor(@ColorInt int color) {
        wordTV.setTextColor(color);
        lineView.setBackgroundColor(color);
    }

    public void setText(String text) {
        wordTV.setText(text);
    }
}
