/*
 * Footer panel that inflates its layout and adds a GifGridView to the ctView container. Each GIF
 * string the grid reports on a tap goes through onGifTapped and notifyTap to tapCallback, which is
 * held by the base view. onShow is passed down to the grid.
 */
package com.android.dxyy.base.keyboard.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.footer.gif.GifGridView;
import com.android.dxyy.base.other.StringCallback;

public class InputFooterGif extends BaseView {
    private LinearLayout container;

    public GifGridView gifView;

    public InputFooterGif(Context context) {
        super(context);
        setUp();
    }

    public InputFooterGif(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUp();
    }
    private void notifyTap(String im) {
        // Copies the field into a local so that the null check and the call use the same
        // reference.
        StringCallback tapCallback = this.tapCallback;
        if(tapCallback != null) {
            tapCallback.accept(im);
        }
    }

    private void setUp() {
        initUI(R.layout.input_footer_gif);
        container = findViewById(R.id.ctView);
        gifView = new GifGridView(mContext);
        container.addView(gifView);
        // The grid's tap callback is set once here, so taps are forwarded only after setUp has
        // run.
        gifView.setTapCallback(im -> {onGifTapped(im);});
    }

    private void onGifTapped(String im) {
        notifyTap(im);
    }

    @Override
    public void onShow() {
        gifView.onShow();
    }
}
