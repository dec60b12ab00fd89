/*
 * A number with a title label, both colored from the current theme; setNumber picks the number's
 * format from the title text.
 */
package com.android.dxyy.tab4.account.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumTag extends BaseView {
    @BindView(R.id.numTV)
    TextView numTV;
    @BindView(R.id.titleTV)
    public TextView titleTV;

    public NumTag(Context context) {
        super(context);
        initUI(R.layout.num_tag_layout);
        numTV.setTextColor(ColorTheme.getCurrent().numberColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    }
    public NumTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.num_tag_layout);
        numTV.setTextColor(ColorTheme.getCurrent().numberColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    public void setNumber(int num) {
        // The title must be set before this call, since the branch is chosen from its current
        // text.
        final String str = titleTV.getText().toString();
        // Titles 获赞 and 访客 show large counts in units of ten thousand with one decimal and a w
        // suffix: 12345 becomes 1.2345 and shows as 1.2w. Below 10000 the plain count is shown.
        if ("获赞".equals(str) ||"访客".equals(str) ) {
            if (num >= 10000) {
                DecimalFormat formatter = new DecimalFormat("0.0w");
                float tw = (float)num/(float)10000;
                final String w = formatter.format(tw);
                numTV.setText(w);
            }
            else {
                numTV.setText(String.format(Locale.CHINA, "%d", num));
            }
        }
        else {
            // Other titles cap the display at 999, so 1500 shows as 999.
            if (num >= 999) {
                numTV.setText("999");
            }
            else {
                numTV.setText(String.format(Locale.CHINA, "%d", num));
            }
        }
    }
}
