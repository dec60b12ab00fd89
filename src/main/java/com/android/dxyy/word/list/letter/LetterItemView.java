/*
 * One row of the letter index: it shows the given letter in the current theme's text colour and
 * keeps that letter for getLetter.
 */
package com.android.dxyy.word.list.letter;

import android.content.Context;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class LetterItemView extends BaseView {
    private TextView letterTV;

    /**
     * Holds the constructor argument unchanged.
     */
    private String letter = "";
    public LetterItemView(Context context, String _letter) {
        super(context);
        letter = _letter;
        initUI(R.layout.letter_item_layout);
        letterTV = findViewById(R.id.letterTV);
        letterTV.setText(_letter);
        letterTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    public String getLetter(){
        return letter;
    }
}
