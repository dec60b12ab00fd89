/*
 * One menu entry: a title read from the WordMenuItem styleable, a number text, a divider line, and
 * an indicator view whose visibility shows selection. Colors are taken from the current ColorTheme
 * once, at construction.
 */
package com.android.dxyy.tab3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class WordMenuItem extends BaseView {

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.numTV)
    TextView numTV;

    @BindView(R.id.lineView)
    View lineView;

    @BindView(R.id.moveView)
    View moveView;

    public WordMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.view_word_menu_item);

        if (attrs != null) {
            // Index 0 is the first attribute in the WordMenuItem styleable. The array is recycled
            // right after the title is read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordMenuItem);

            String title = typedArray.getString(0);

            titleTV.setText(title);

            typedArray.recycle();

        }

        titleTV.setTextColor(ColorTheme.getCurrent().titleColor);
        numTV.setTextColor(ColorTheme.getCurrent().mainColor);

        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        moveView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    public void setNumber(int number) {
        // For example, 12 becomes the text "12".
        numTV.setText(number + "");
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {


        if (selected) {
            moveView.setVisibility(View.VISIBLE);
        } else {
            moveView.setVisibility(View.GONE);
        }

    }
}
