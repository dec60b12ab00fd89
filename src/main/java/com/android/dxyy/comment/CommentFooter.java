/*
 * Bottom bar that invites the user to write a comment. At construction it picks a random hint and
 * colors itself from the global ColorTheme; applyTheme recolors it later from a ColorScheme. A tap
 * on the background runs the login check and then calls the tap callback that CommentContainer
 * sets.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.model.UserModel;

import java.util.Random;

public class CommentFooter extends BaseView {
@BindView(R.id.footerBackView)
    RelativeLayout footerBackView;
    @BindView(R.id.emojiImage)
    public  ImageView emojiImage;
    @BindView(R.id.roundView)
    BorderTextView roundView;
    @BindView(R.id.writeIcon)
    ImageView writeIcon;
    @BindView(R.id.sendTV)
    TextView sendTV;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.hintTV)public TextView hintTV;
    /**
     * One of these five strings is picked at random when the view is built, and it never changes
     * after that.
     */
    private String[] hints = new String[]{"认真做笔记，会有好运气~"
            ,"但行好事，莫问前程~"
            ,"Stay Hungry, Stay Foolish~"
            ,"今天也要加油哟~"
            ,"Never Ever Give Up~"};

    public CommentFooter(Context context) {
        // All setup happens in the two-argument constructor, so both constructors end in the same
        // state.
        this(context, null);

    }

    @Override
    public void onClick(View view) {
        // forceLogin returning false ends the tap here, and the callback is not called.
        if (!UserModel.forceLogin()) {
            return;
        }
        if (tapCallback != null) {
            // The callback always gets an empty string; CommentContainer ignores the text and just
            // opens the input.
            tapCallback.accept("");
        }
    }

    /**
     * Maps scheme roles onto the views differently from the constructor's ColorTheme defaults, so
     * the colors change once a scheme is applied.
     */
    public void applyTheme(ColorScheme theme) {
        bottomLine.setBackgroundColor(theme.getOverlayColor());
        footerBackView.setBackgroundColor(theme.getBackgroundColor());
        roundView.setInnerColor(theme.getOverlayColor());
        emojiImage.setColorFilter(theme.getTextColor());
        writeIcon.setColorFilter(theme.getSubTextColor());
        hintTV.setTextColor(theme.getSubTextColor());
        sendTV.setTextColor(theme.getSubTextColor());
    }

    public CommentFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.comment_footer_view);

        // Only the background container routes clicks to onClick; taps on the child views reach it
        // only if those children do not handle the clicks themselves.
        footerBackView.setOnClickListener(this);
        // 设置颜色
        setBackgroundColor(ColorTheme.getCurrent().textColor);
        emojiImage.setColorFilter(ColorTheme.getCurrent().accentColor);
        sendTV.setTextColor(ColorTheme.getCurrent().sendColor);
        hintTV.setTextColor(ColorTheme.getCurrent().sendColor);
        roundView.setInnerColor(ColorTheme.getCurrent().overlayColor);
        writeIcon.setColorFilter(ColorTheme.getCurrent().backgroundColor);
        bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        try {
            Random rd = new Random();
            // nextInt(hints.length) returns a value from 0 to 4 for the five hints, so the index
            // is always in range.
            int index = rd.nextInt(hints.length);
            hintTV.setText(hints[index]);
        }catch (Exception e){
        	e.printStackTrace();
        }

    }

}
