/*
 * A screen that hosts a single-column CardImageGridView so the user can pick a ready-made card
 * picture. It opens and closes with the BOTTOM transition.
 */
package com.android.dxyy.tab4.invite.card;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;

public class CardImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("\u7f51\u7edc\u56fe\u7247");

        CardImageGridView gridView = new CardImageGridView(this, 1);
        linearBack.addView(gridView);
    }

    @Override
    public TransitionType transitionType() {
        return TransitionType.BOTTOM;
    }
}
