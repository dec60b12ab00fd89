/*
 * Console screen with one entry, forbiddenTV, which opens the forbidden user list. It inflates its
 * layout through initUI and registers itself as the click listener.
 */
package com.android.dxyy.z;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;

public class ZManagerActivity extends BaseActivity {
    @BindView(R.id.forbiddenTV)
    TextView forbiddenTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_z_manager);
        navView.setTitle("控制台");
        // Passing this compiles because BaseActivity acts as the click listener, and onClick below
        // handles the click.
        forbiddenTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forbiddenTV:
                // The keyboard is hidden before the next activity starts, so it does not stay open
                // over the new screen.
                AppUtils2.hideKeyboard();
                ActivityStack.startActivity(ForbiddenUserListActivity.class);
                break;
        }
    }
}
