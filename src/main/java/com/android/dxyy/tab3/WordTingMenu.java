/*
 * A listen button that shows either the text label or a running DanceView animation. startTing and
 * stopTing switch between the two and are driven by WordListViewContainer's playback callback.
 */
package com.android.dxyy.tab3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.DanceView;
import com.android.dxyy.base.textView.BorderTextView;

public class WordTingMenu extends BaseView {

    @BindView(R.id.tingTV)
    BorderTextView tingTV;

    @BindView(R.id.danceView)
    DanceView danceView;

    public WordTingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.word_ting_menu_layout);
    }

    /**
     * 开始听
     */
    public void startTing() {

        // The label is cleared so that only the animation shows while playing.
        tingTV.setText("");
        danceView.setVisibility(View.VISIBLE);

        danceView.startAnimation();
    }

    /**
     * 停止听
     */
    public void stopTing() {

        // Stopping restores the label and hides the animation view.
        tingTV.setText("听");
        danceView.setVisibility(View.GONE);
        danceView.stopAnimation();
    }


}
