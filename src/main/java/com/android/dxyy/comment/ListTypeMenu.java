/*
 * A two-option tab bar whose views each carry a numeric string tag. A click parses that tag into a
 * MenuType, stops all voice playback, records the choice, notifies the listener and restyles both
 * labels. Styling uses the colors of a supplied ColorScheme when one is set and otherwise the
 * current ColorTheme. The selected label is bold in the main text color, and the other label is in
 * the sub text color.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.UserModel;

public class ListTypeMenu extends BaseView {
    @BindView(R.id.newTV)
    public TextView newTV;
    @BindView(R.id.mineTV)
    public TextView mineTV;
    private MenuTapListener tapListener;

    /**
     * Starts as Mine, so Mine is drawn bold until a click changes it; clicking the already
     * selected item does nothing.
     */
    public MenuType selectedType = MenuType.Mine;
    private ColorScheme theme;

    public enum MenuType{
        New("最新", 0),
        Mine("我的", 2);

        private String label;
        // matches the numeric tag set on the menu views
        private int value;

        private MenuType(String label, int value) {
            this.label = label;
            this.value = value;
        }

        /**
         * Returns the first constant with a matching value and falls back to New for anything
         * unmatched, e.g. 2 gives Mine, while 0 or 1 gives New.
         */
        public static MenuType getType(int value) {
            for (MenuType menuType : MenuType.values()) {
                if (menuType.getValue() == value) {
                    return menuType;
                }
            }
            return MenuType.New;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    public ListTypeMenu(Context context) {
        super(context);
        bindUI();
    }

    public ListTypeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindUI();

    }

    private void bindUI() {
        initUI(R.layout.list_type_menu_layout);
        newTV.setOnClickListener(this);
        mineTV.setOnClickListener(this);
        // theme is still null at this point, so the first styling comes from ColorTheme.
        refreshStyle();
    }

    private void refreshStyle() {
        // Both labels are reset to normal weight first, so only the selected one ends up bold.
        newTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mineTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        if(theme != null){
            newTV.setTextColor(theme.getSubTextColor());
            mineTV.setTextColor(theme.getSubTextColor());
            if(selectedType == MenuType.New){
                newTV.setTextColor(theme.getTextColor());
                newTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                mineTV.setTextColor(theme.getTextColor());
                mineTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }else {
            newTV.setTextColor(ColorTheme.getCurrent().subTextColor);
            mineTV.setTextColor(ColorTheme.getCurrent().subTextColor);
            if(selectedType == MenuType.New){
                newTV.setTextColor(ColorTheme.getCurrent().textColor);
                newTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                mineTV.setTextColor(ColorTheme.getCurrent().textColor);
                mineTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
        }

    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be a String holding an integer, or the cast or parse throws.
        MenuType type = MenuType.getType(Integer.parseInt((String)view.getTag()));
        if(type==selectedType){
            return;
        }
        VoicePlayer.getInstance().stopAll();
        if(type == MenuType.Mine){
            // A failed login check only shows a toast; the selection still switches to Mine below.
            if(!UserModel.forceLogin()) {
                MyTool.showToast("请先登录账号");
            }
        }
        selectedType = type;
        // There is no null check here, so a listener must be set before any click that changes the
        // selection.
        tapListener.onTypeSelected(type);
        refreshStyle();
    }

    public void setTheme(ColorScheme colorScheme) {
        // Passing null switches the styling back to ColorTheme.
        theme = colorScheme;
        refreshStyle();
    }

    public interface MenuTapListener{
        public void onTypeSelected(MenuType type);
    }
    public void setMenuTapListener(MenuTapListener listener){
        tapListener = listener;
    }
}
