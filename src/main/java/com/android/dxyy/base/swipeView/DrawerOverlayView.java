/*
 * Shows a BaseView in a drawer that slides in from the end edge over the top activity, and removes
 * itself once the drawer closes. showOverlay wraps the content in a new instance and adds it to
 * the activity's relativeBack. It then calls bringLightViewTop and reveals the overlay: alpha goes
 * to 0, visibility to VISIBLE, and 100 ms later openDrawer fades it in while the drawer opens.
 * closeDrawer finds the instance in the top activity by its fixed tag. The listener's
 * onDrawerClosed then clears and detaches it.
 */
package com.android.dxyy.base.swipeView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;

public class DrawerOverlayView extends BaseView {
    //目的：这个view实现右侧弹窗效果

    public static String TAG = "DrawerTag";

    private LinearLayout container;
    //右侧抽屉
    private DrawerLayout drawerLayout;


    public DrawerOverlayView(Context context, BaseView view) {
        super(context);

        setupContent(view);
    }

    private void setupContent(BaseView contentView) {
        // Hidden until showAfterDelay, which runs only after the view has been added to the
        // activity.
        setVisibility(GONE);

        // The inflated layout must provide containerLayout and drawerLayout, which are looked up
        // next.
        initUI(R.layout.draw_layout_view);

        container = findViewById(R.id.containerLayout);
        container.addView(contentView);

        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Any close detaches the overlay, so each instance is shown once; a later
                // showOverlay builds a new one.
                removeSelf();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 关闭抽屉
     */
    public static void closeDrawer() {
        // Only the top activity is searched; an overlay attached to another activity is not
        // closed.
        DrawerOverlayView drawerView = findDrawerView(ActivityStack.getTopActivity());
        if (drawerView != null){
            drawerView.drawerLayout.closeDrawers();
        }
    }

    //查找当前页面是否已存在swipe
    public static DrawerOverlayView findDrawerView(BaseActivity activity) {
        //get subView
        for (View subV : MyTool.getSubviews(activity.relativeBack)) {
            //找到这个swipe
            Object oTag = subV.getTag();
            if (oTag != null && TAG.equals(oTag.toString())) {
                return (DrawerOverlayView) subV;
            }
        }
        return null;
    }


    /**
     * Run from showAfterDelay after 100 ms; the 200 ms fade from alpha 0 to 1 and the drawer slide
     * run together.
     */
    private void openDrawer(String msg) {

        //渐显视图
        animate().alpha(1f).setDuration(200);

        //从右侧打开抽屉
        drawerLayout.openDrawer(Gravity.END);

    }

    private void removeSelf() {
        // Drops the content view from this overlay before the overlay itself is detached.
        removeAllViews();

        // Removes from the parent it was added to, whichever activity is on top by the time the
        // drawer closes.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static void showOverlay(BaseView contentView) {
        BaseActivity activity = ActivityStack.getTopActivity();

        // Each call builds a fresh overlay, even if one is already showing in this activity.
        DrawerOverlayView drawerView = new DrawerOverlayView(activity, contentView);
        activity.relativeBack.addView(drawerView);

        activity.bringLightViewTop();
        drawerView.showAfterDelay();
    }

    private void showAfterDelay() {
        // Alpha 0 keeps the overlay invisible while it is VISIBLE but the drawer has not opened
        // yet.
        setAlpha(0);
        setVisibility(VISIBLE);
        AppUtils2.runDelayed(100, this::openDrawer);
    }

    /**
     * Overriding getTag makes setTag irrelevant to lookup: every instance always reports TAG.
     */
    @Override
    public Object getTag() {
        return TAG;
    }
}
