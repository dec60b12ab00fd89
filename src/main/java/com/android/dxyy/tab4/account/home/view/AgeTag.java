/*
 * Small tag that shows a user's age and zodiac sign from their birthday, colored by the current
 * theme.
 */
package com.android.dxyy.tab4.account.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

public class AgeTag extends BaseView {
    @BindView(R.id.ageTV)
    TextView ageTV;
    @BindView(R.id.bgLayout)
    LinearLayout bgLayout;

    public AgeTag(Context context) {
        super(context);
        initUI(R.layout.age_tag_layout);
    }
    public AgeTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.age_tag_layout);
    }
    public void bindUser(UserModel owner) {
        String birthday = owner.getBirthday();
        String zodiac = DateUtils.getZodiacSign(birthday);
        // Visibility is only turned on here; an empty birthday leaves the tag as it already was.
        if (!StringManager.isEmpty(birthday)) {
            setVisibility(VISIBLE);
        }
        // ageTV is shown only when the age is above zero, with text of the form "25岁 " plus the
        // zodiac string; otherwise its text and visibility stay unchanged.
        int age = DateUtils.yearsSince(birthday);
        if(age > 0) {
            ageTV.setVisibility(VISIBLE);
            ageTV.setText(age+"岁 "+zodiac);
        }
        // Theme colors are reapplied on each bind, and the tint is set on bgLayout's background
        // drawable.
        ageTV.setTextColor(ColorTheme.getCurrent().textColor);
        bgLayout.getBackground().setTint(ColorTheme.getCurrent().tintColor);
    }
}
