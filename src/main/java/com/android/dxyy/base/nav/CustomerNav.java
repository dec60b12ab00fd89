/*
 * Top bar that inflates its layout, colours it from the current ColorTheme and keeps its buttons
 * in two lists, one for each side. Items reach the screen only through fill(), which refreshLeft,
 * refreshRight, refresh and the many methods that just call them all use, so a change to a list
 * shows only after one of these calls. setTitle and setTitleNoBack add or remove the back item and
 * refresh the left side themselves. setTintColor recolours the title and every item.
 */
package com.android.dxyy.base.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.tab4.daka.WhitePointView;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation bar at the top of every screen: a back button, the title (or page dots) and
 * the items at either side. Items are added to a list and shown by one of the refresh calls.
 */
public class CustomerNav extends BaseView {
    public View backView;
    public TextView titleTV;
    public View bottomLine;
    public WhitePointView pagePointView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    public List<CustomerNavItem> leftItems = new ArrayList<>();
    /**
     * Each of these fields refers to leftItems or rightItems itself, not to a copy, so an item
     * added through any name for a side lands in that side's list.
     */
    public List<CustomerNavItem> leftSetItems = leftItems;
    public List<CustomerNavItem> rightItems = new ArrayList<>();
    public List<CustomerNavItem> items = rightItems;
    public List<CustomerNavItem> navItems = rightItems;
    public List<CustomerNavItem> rightSetItems = rightItems;
    public List<CustomerNavItem> rightBarItems = rightItems;
    private CustomerNavItem backItem;
    /**
     * Read once at construction; a later theme change reaches the items only through setTintColor.
     */
    private int tintColor = ColorTheme.getCurrent().textColor;

    public CustomerNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.customer_nav_layout);
        backView = findViewById(R.id.navBackView);
        titleTV = findViewById(R.id.navTitleTV);
        bottomLine = findViewById(R.id.navBottomLine);
        pagePointView = findViewById(R.id.navPointView);
        leftLayout = findViewById(R.id.navLeftLayout);
        rightLayout = findViewById(R.id.navRightLayout);
        backView.setBackgroundColor(ColorTheme.getCurrent().frontColor);
        bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        titleTV.setTextColor(tintColor);
    }

    /**
     * The title with a back button that closes the top screen.
     */
    public void setTitle(String title) {
        titleTV.setText(title);
        // The back item is built once and put first on the left, and later calls only change the
        // title text. Tapping it finishes the top activity of the stack.
        if (backItem == null) {
            backItem = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.back_icon), s -> ActivityStack.finishTop());
            leftItems.add(0, backItem);
            refreshLeft();
        }
    }

    public void setTitleNoBack(String title) {
        titleTV.setText(title);
        // Removing and nulling the item lets a later setTitle add a new back button.
        if (backItem != null) {
            leftItems.remove(backItem);
            backItem = null;
            refreshLeft();
        }
    }

    public void setTintColor(int color) {
        tintColor = color;
        titleTV.setTextColor(color);
        refresh();
    }

    public void refreshLeft() {
        fill(leftLayout, leftItems);
    }

    public void refreshRight() {
        fill(rightLayout, rightItems);
    }

    public void refresh() {
        refreshLeft();
        refreshRight();
    }

    public void reloadItems() {
        refresh();
    }

    public void refreshItems() {
        refresh();
    }

    public void refreshLeftItems() {
        refreshLeft();
    }

    public void refreshRightItems() {
        refreshRight();
    }

    public void refreshNavItems() {
        refresh();
    }

    public void refreshNav() {
        refresh();
    }

    public void refreshBarItems() {
        refresh();
    }

    public void rebuild() {
        refresh();
    }

    public void updateItems() {
        refresh();
    }

    private void fill(LinearLayout layout, List<CustomerNavItem> list) {
        // Views are rebuilt from the list on each call, so the layout always follows the list's
        // order.
        layout.removeAllViews();
        for (CustomerNavItem item : list) {
            // A view can have only one parent, so an item still attached elsewhere, for example
            // after moving to the other side, is detached first; otherwise addView would throw.
            if (item.getParent() != null) {
                ((LinearLayout) item.getParent()).removeView(item);
            }
            // Items take the bar's current tint here, so a colour set through setTintColor also
            // reaches items added later, on their next fill.
            item.setTint(tintColor);
            layout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
