/*
 * Shows a dialog that picks a word package and toggles a high-voice option. onCreate inflates the
 * layout, binds the view fields and wires the clicks. Submit saves the list's current choice,
 * closes the dialog, stops word playback and resets the learning list. Tapping the high-voice icon
 * or label flips the stored flag and redraws the checkbox. The overridden dismiss unbinds the
 * fields, so any code that runs after dismiss must not rely on them.
 */
package com.android.dxyy.word;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

public class WordPkgAlert extends Dialog implements View.OnClickListener {

    @BindView(R.id.pkgListView)
    WordPkgListView pkgListView;
    @BindView(R.id.submitTV)
    BorderTextView submitTV;
    @BindView(R.id.highTV)
    TextView highTV;
    @BindView(R.id.highImage)
    ImageView highImage;
    /**
     * Set in onCreate and cleared in dismiss. When it is non-null, the view fields are bound.
     */
    private Unbinder unbinder;

    public WordPkgAlert(Context context) {
        super(context);
    }

    /**
     * Unbinds before dismissing, so the view fields are null afterwards. A second dismiss only
     * unbinds once.
     */
    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.submitTV) {
            // Guards against a click arriving after dismiss has nulled the fields.
            if (pkgListView == null) {
                return;
            }
            pkgListView.saveToLocal();

            // The choice is saved before dismiss, because dismiss unbinds pkgListView.
            dismiss();
            WordTingPlayer.stop();
            LearnWordMG.resetLearnList(true);
        }
        else if (viewID == R.id.highImage || viewID == R.id.highTV) {
            UserModel.setHighVoice(!UserModel.isHighVoice());
            checkHighVoice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_pkg_alert_view);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // content.
        unbinder = ButterKnife.bind(this);
        if(getWindow()!=null){
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A touch outside closes the dialog without saving, since only submit calls saveToLocal.
        setCanceledOnTouchOutside(true);

        submitTV.setOnClickListener(this);
        highImage.setOnClickListener(this);
        highTV.setOnClickListener(this);

        // Sets the checkbox image from the stored flag when the dialog is created.
        checkHighVoice();
    }


    private void checkHighVoice() {
        if (UserModel.isHighVoice()) {
            highImage.setImageResource(R.drawable.checked);
        }
        else {
            highImage.setImageResource(R.drawable.uncheck);
        }
    }
}
