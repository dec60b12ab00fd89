/*
 * An image span whose advance is the drawable's width. It rewrites the line's font metrics around
 * the drawable's height and draws the drawable vertically centred between the line's top and
 * bottom.
 */
package com.android.dxyy.base.textView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class RangeImageSpan extends ImageSpan{

    public RangeModel range;

    public RangeImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        canvas.save();

        // E.g. top=0, bottom=60 and a 40 px tall drawable give transY=(60-40)/2+0=10, leaving 10
        // px above and below.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY); //最大限度垂直居中
        b.draw(canvas);
        canvas.restore();
    }

    //span的布局宽高，宽度为资源图片宽度，高度的是字体高度
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            //设置图片的行高至与字体一致
            int drawH = pfm.bottom - pfm.top;
            int halfH = (bounds.bottom - bounds.top) / 2;  //图片的一半高度

            //中线
            int quarterH = drawH / 4;
            // E.g. font top-to-bottom 40 gives quarterH=10; a 30 px drawable gives halfH=15, so
            // top=-25 and bottom=5, the image's extent raised a quarter of the font height above
            // the baseline.
            int top = -(halfH + quarterH);
            int bottom = halfH - quarterH;

            fm.top = fm.ascent = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }

        // bounds.right equals the width only when the drawable's bounds start at x=0.
        return bounds.right;
    }
}
