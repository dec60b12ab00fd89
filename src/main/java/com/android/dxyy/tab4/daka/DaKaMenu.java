/*
 * Custom view that shows the signed-in user's daka day count, taken from UserModel.user. It tints
 * its three labels with the theme's menu colour and registers for message events. A dakaNotifyKey
 * event re-requests the user's own info, and the count is redrawn when that request calls back.
 */
package com.android.dxyy.tab4.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.UserModel;

public class DaKaMenu extends  BaseView{
    private TextView dayText,preText,endText;
    public DaKaMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.daka_menu_layout);

        dayText = findViewById(R.id.dayTV);
        preText = findViewById(R.id.preTV);
        endText = findViewById(R.id.endTV);
        dayText.setTextColor(ColorTheme.getCurrent().menuTextColor);
        preText.setTextColor(ColorTheme.getCurrent().menuTextColor);
        endText.setTextColor(ColorTheme.getCurrent().menuTextColor);

        MessageEvent.registerIfAbsent(this);
        // Fills the count once at construction, so the view shows data before any event arrives.
        showDakaDays();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if(event.getFirstArg().equals(MessageEvent.dakaNotifyKey)){
            // reloadInfo ignores the error string, so the count is redrawn from UserModel.user
            // even when the request fails.
            UserModel.requestMyselfInfo(this::reloadInfo);
        }
    }

    private void reloadInfo(String error){
        showDakaDays();
    }

    public void showDakaDays(){
        // Only dayText gets a value here; appending "" turns the count into its text form.
        dayText.setText(UserModel.user.getDakaDays() + "");

    }
}
