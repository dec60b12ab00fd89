/*
 * Secondary profile screen showing sex, height, weight, birthday, address, school and slogan from
 * UserModel.user. Each cell opens a sheet, a picker or an editing activity. The text is refreshed
 * on resume and whenever a userUpdateNotify message event arrives. A "注销" item in the navigation
 * bar leads through an action sheet and a delayed confirm dialog to the unregister request. On
 * success that request closes every activity but the root and logs the user out 200 ms later.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.SexType;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.IconCell;
import com.android.dxyy.tab4.account.more.AddressSheet;
import com.android.dxyy.tab4.account.more.DateSheet;
import com.android.dxyy.tab4.account.more.EditSloganActivity;
import com.android.dxyy.tab4.account.more.SexSheet;
import com.android.dxyy.tab4.account.more.SinglePickerView;
import com.android.dxyy.tab4.account.school.ChooseSchoolActivity;
import com.android.dxyy.tab4.account.school.SchoolModel;

public class MyAccountMoreActivity extends BaseActivity {

    @BindView(R.id.sexCell)
    IconCell sexCell;

    @BindView(R.id.addressCell)
    IconCell addressCell;

    @BindView(R.id.sloganCell)
    IconCell sloganCell;

    @BindView(R.id.birthdayCell)
    IconCell birthdayCell;

    @BindView(R.id.highCell)
    IconCell highCell;

    @BindView(R.id.weightCell)
    IconCell weightCell;

    @BindView(R.id.schoolCell)
    IconCell schoolCell;

    /**
     * 弹出注销账号的确认框
     */
    private void showLogoutConfirm(int index) {
        // The confirm dialog opens 257 ms later, posted to the main looper.
        AppUtils2.runDelayed(257, permission -> DefaultAlert.showSure("确定要注销账号吗？\n 注销后将清空数据且不可撤回", this::unregisterAccount));
    }

    private void unregisterAccount() {
        // The unregister request sends no body.
        RequestMg.sendRequest(HTTP.UnregisterRequest, null, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                // The success path logs the event first, then finishes every activity except the
                // root, then logs out after a 200 ms delay.
                AppInitManager.logEvent(AppInitManager.unregisterSuccess);
                ActivityStack.finishAllButRoot();
                AppUtils2.runDelayed(200, permission -> UserModel.logout());

            }

            @Override
            public void fail(int code, String msg) {
                // A fixed failure message is shown whatever the server returned.
                MyTool.showToast("请求失败，请稍后再试");
            }
        });
    }

    private void refreshDetails() {
        UserModel me = UserModel.user;
        // Skips all updates when no user is loaded, leaving the cells as laid out.
        if (me != null) {
            SexType sexType = me.getSexType();
            sexCell.detailTV.setText(sexType.getTitle());

            // Height and weight are shown only when positive; for example, 170 becomes "170cm",
            // while 0 leaves the cell's previous text in place.
            if (me.getBodyHeight() > 0) {
                highCell.detailTV.setText(me.getBodyHeight() + "cm");
            }
            if (me.getBodyWeight() > 0) {
                weightCell.detailTV.setText(me.getBodyWeight() + "kg");
            }
            birthdayCell.detailTV.setText(me.getBirthday());
            addressCell.detailTV.setText(me.getShowAddress());
            schoolCell.detailTV.setText(SchoolModel.getSchoolNames(me));
            sloganCell.detailTV.setText(me.getSlogan());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sexCell) {
            SexSheet.show();
        } else if (id == R.id.birthdayCell) {
            DateSheet.show();
        } else if (id == R.id.addressCell) {
            AddressSheet.show();
        } else if (id == R.id.sloganCell) {
            ActivityStack.startActivity(EditSloganActivity.class);
        } else if (id == R.id.highCell) {
            SinglePickerView.show(SinglePickerView.PickerKind.Height);
        } else if (id == R.id.weightCell) {
            SinglePickerView.show(SinglePickerView.PickerKind.Weight);
        } else if (id == R.id.schoolCell) {
            ActivityStack.startActivity(ChooseSchoolActivity.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_my_account_more);
        setBackgroundColorBG();

        navView.setTitle("更多");

        // Runs before any cell reads UserModel.user.
        UserModel.checkLocalUser();

        sexCell.setOnClickListener(this);
        highCell.setOnClickListener(this);
        weightCell.setOnClickListener(this);
        birthdayCell.setOnClickListener(this);
        addressCell.setOnClickListener(this);
        schoolCell.setOnClickListener(this);
        sloganCell.setOnClickListener(this);

        // Adds a text button to the navigation bar that opens an action sheet with the single
        // option "注销账号".
        CustomerNavItem more = CustomerNavItem.createTextItem("注销",view -> {
            ActionSheet.show(new String[]{"注销账号"},this::showLogoutConfirm);
        });
        navView.rightItems.add(more);
        // refreshItems is needed for the newly added right item to appear.
        navView.refreshItems();

    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshDetails();
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        // Only user update notifications trigger a redraw; other events are ignored.
        if (messageEvent.getFirstArg().equals(MessageEvent.userUpdateNotify)) {
            refreshDetails();
        }
    }
}
