/*
 * Covers the top activity's relativeBack with a mask view that holds a callback given to showMask.
 * Tapping tapFooter, or calling dismissCurrent, runs that callback and removes the mask. findMask
 * locates it among the subviews by comparing tags, which works because getTag always returns the
 * same fixed name.
 */
package com.android.dxyy.base.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;

public class RecordMaskView extends BaseView {

    @BindView(R.id.tapFooter)
    View tapFooter;
    @BindView(R.id.tapBackView)
    RelativeLayout tapBackView;

    private static String tagName = "RecordMask";

    public RecordMaskView(Context context) {
        super(context);
        initUI(R.layout.record_mask_view);
        tapBackView.setOnClickListener(this);
        tapFooter.setOnClickListener(this);
    }

    public static void dismissCurrent() {
        BaseActivity act = ActivityStack.getTopActivity();
        RecordMaskView current = findMask(act);
        if(current != null) {
            current.dismissSelf();
        }
    }

    public static RecordMaskView findMask(BaseActivity act) {
        for(View view : MyTool.getSubviews(act.relativeBack)) {
            Object tag = view.getTag();
            if (tag != null && tagName.equals(tag.toString())) {
                return (RecordMaskView)view;
            }
        }
        return null;
    }

    private void dismissSelf() {
        // The callback runs before removal; it is only set through showMask, and the mask is
        // removed from the current top activity's layout.
        voidCallback.callback();
        this.removeAllViews();
        BaseActivity act = ActivityStack.getTopActivity();
        act.relativeBack.removeView(this);
    }

    public static void showMask(VoidCallback callback) {
        BaseActivity act = ActivityStack.getTopActivity();
        BaseView mask = new RecordMaskView(act);
        mask.setVoidCallback(callback);
        act.relativeBack.addView(mask);
    }

    @Override
    public Object getTag() {
        return tagName;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tapFooter) { // 点击取消
            dismissSelf();
        }
    }
}
