/*
 * Account menu with two cells. The mobile cell always opens MobileChangeActivity. The password
 * cell opens PwdChangeActivity only when a mobile number is bound, and otherwise asks the user to
 * bind one first. The mobile cell's title shows the change wording once a number exists.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.IconCell;

public class MobileSelectActivity extends BaseActivity {

    @BindView(R.id.mobileCell)
    IconCell mobileCell;

    @BindView(R.id.pwdCell)
    IconCell pwdCell;

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.mobileCell: {
                ActivityStack.startActivity(MobileChangeActivity.class);
                break;
            }
            case R.id.pwdCell: {
                // An empty bound number blocks the password screen and shows a toast instead.
                if (StringManager.isEmpty(UserModel.user.getMobile())) {
                    MyTool.showToast("请先绑定手机号");
                    return;
                }
                ActivityStack.startActivity(PwdChangeActivity.class);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_mobile_select);
        setBackgroundColorBG();
        this.navView.setTitle("手机号设置");
        this.mobileCell.setOnClickListener(this);
        this.pwdCell.setOnClickListener(this);
        // Keeps the layout's title when no number is bound and uses the change wording otherwise.
        if (! StringManager.isEmpty(UserModel.user.getMobile())) {
            this.mobileCell.titleTV.setText("更换手机号");
        }
    }
}
