/*
 * Acts as one letter key in the spelling keyboard, keeping the key string it was given and showing
 * it lower-cased. taped flips the selected flag and swaps colors: white text on black while
 * selected, black text on the background color otherwise. The caller decides whether a tap is
 * allowed before calling taped.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.content.Context;
import android.graphics.Color;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.textView.BorderTextView;

public class LearnKeyView extends BaseView {

    @BindView(R.id.wordTV)
    public BorderTextView wordTV;

    public String key;
    public boolean isSelected = false;

    public LearnKeyView(Context context, String key) {
        super(context);
        this.key = key;
        initUI(R.layout.learn_key_view);
        wordTV.setText(key.toLowerCase());
    }

    public String getText() {
        return wordTV.getText().toString().trim().toLowerCase();
    }

    public void taped() {
        isSelected = !isSelected;
        if (isSelected) {
            wordTV.setTextColor(Color.WHITE);
            wordTV.setInnerColor(mContext.getColor(R.color.black));
        } else {
            wordTV.setTextColor(mContext.getColor(R.color.black));
            wordTV.setInnerColor(mContext.getColor(R.color.backColor));
        }
    }
}
