/*
 * Base RelativeLayout for custom views: subclasses inflate a layout into themselves with initUI,
 * which binds ButterKnife fields, and report taps through the callback fields filled by the
 * setters. On detach the view leaves the event bus and releases its bindings.
 */
package com.android.dxyy.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.PairCallback;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.other.TripleCallback;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseView extends RelativeLayout implements View.OnClickListener {

    public Unbinder unbinder;
    public Context mContext;
    public StringCallback tapCallback;
    public PairCallback tapCallback2;
    public TripleCallback tapCallback3;
    public VoidCallback voidCallback;

    /**
     * Every constructor sets a transparent background, so only setFrontColor or a subclass gives
     * the view a color.
     */
    public BaseView(Context context) {
        super(context);
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public BaseView(Context context, AttributeSet s) {
        super(context, s);
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public BaseView(Context context, AttributeSet s, int i) {
        super(context, s, i);
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The layout is attached to this view, so the returned view is this BaseView itself; each call
     * binds again and replaces the stored unbinder.
     */
    protected View initUI(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this);
        unbinder = ButterKnife.bind(this);
        return view;
    }

    @Override public void onClick(View v) {
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        MessageEvent.unregisterIfPresent(this);
        super.onDetachedFromWindow();
        // Nulled after unbinding so that a second detach does not unbind again; a reattached view
        // needs initUI to bind once more.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
    }

    /**
     * 在layout中做好的视图进行设置颜色
     */
    public void setFrontColor() {
        setBackgroundColor(ColorTheme.getCurrent().frontColor);
    }

    /**
     * Flag and onShow hook for subclasses; this class never reads the flag or calls the hook.
     */
    public boolean isFirst = true;

    public void setTapCallback(StringCallback tapCallback) {
        this.tapCallback = tapCallback;
    }

    public void setTapCallback2(PairCallback tapCallback2) {
        this.tapCallback2 = tapCallback2;
    }

    public void setTapCallback3(TripleCallback tapCallback3) {
        this.tapCallback3 = tapCallback3;
    }

    public void setVoidCallback(VoidCallback voidCallback) {
        this.voidCallback = voidCallback;
    }

    public void onShow() {
    }
}
