/*
 * Grid view that sets the public measuring flag to true when a measure pass starts and back to
 * false when layout begins. Otherwise it behaves as a plain GridView.
 */
package com.android.dxyy.base.grideView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{
    public boolean measuring = false;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed,int l,int t,int r,int b) {
        // The flag is cleared before super.onLayout, so code running during layout already sees
        // false.
        measuring = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        measuring = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
