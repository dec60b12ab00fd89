package com.android.dxyy.rank.challenge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.UserModel;

/**
 * The word-challenge (词王争霸) mode menu. Each text is one ChallengeMode, numbered by its code
 * (tv1 KanYing, tv2 KanZhong, tv3 TingYin, tv5 PinXie, tv0 random; code 4 has no mode). The
 * stored mode is highlighted; a tap stores the chosen code under ChallengeValueKey, where
 * ChallengeActivity and the result header read it, and opens the challenge.
 */
public class ChallengeMenuAlert extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv5)
    TextView tv5;
    private Unbinder unbinder;

    public ChallengeMenuAlert(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_menu_alert);
        unbinder = ButterKnife.bind(this);
        if (getWindow() != null) {
            // A transparent window background, so only the layout's own shape shows without the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);

        // When nothing is stored, the default 0 selects the random mode (tv0).
        ChallengeMode current = ChallengeMode.getType(LocalManager.getAllInt(LocalManager.ChallengeValueKey, 0));
        bindMode(tv1, ChallengeMode.KanYing, current);
        bindMode(tv2, ChallengeMode.KanZhong, current);
        bindMode(tv3, ChallengeMode.TingYin, current);
        bindMode(tv5, ChallengeMode.PinXie, current);
        bindMode(tv0, ChallengeMode.SuiJi, current);
    }

    /**
     * The stored mode is drawn green and bold, every other mode grey and regular.
     */
    private void bindMode(TextView textView, ChallengeMode mode, ChallengeMode current) {
        textView.setText(mode.getLabel());
        textView.setOnClickListener(this);
        if (mode == current) {
            textView.setTextColor(Color.parseColor("#2E7D32"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void dismiss() {
        // ButterKnife rejects a second unbind, so the binder is nulled to let dismiss run more
        // than once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ChallengeMode mode;
        if (id == R.id.tv1) {
            mode = ChallengeMode.KanYing;
        } else if (id == R.id.tv2) {
            mode = ChallengeMode.KanZhong;
        } else if (id == R.id.tv3) {
            mode = ChallengeMode.TingYin;
        } else if (id == R.id.tv5) {
            mode = ChallengeMode.PinXie;
        } else if (id == R.id.tv0) {
            mode = ChallengeMode.SuiJi;
        } else {
            return;
        }

        // Stored before the login check, so a guest who does not sign in still changes the stored
        // mode.
        LocalManager.setAllInt(LocalManager.ChallengeValueKey, mode.getCode());
        // The menu closes whether or not login is required.
        dismiss();
        // The score is reported for the signed-in user at the end, so a guest is sent to login.
        if (!UserModel.forceLogin()) {
            return;
        }
        ActivityStack.startActivity(ChallengeActivity.class);
    }
}
