/*
 * Draws a text view over a rounded, bordered background. The outer rectangle is filled with the
 * border colour, an inner rectangle inset by borderWidth is filled with the inner colour, and the
 * text is drawn on top. Colours, width and corner radius come from the BorderTextView styleable
 * attributes. The colour setters swap in a new paint and invalidate. onSizeChanged builds both
 * rectangles from the view size, and onDraw draws them.
 */
package com.android.dxyy.base.textView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.dxyy.R;

public class BorderTextView extends AppCompatTextView {
    // 描边画笔
    public Paint borderPaint;
    public Paint innerPaint;
    /**
     * Both rectangles are null until onSizeChanged first runs.
     */
    public RectF innerRect;
    public RectF outerRect;
    public Paint paint;

    //内侧
    @ColorInt
    public int innerColor;
    // 描边颜色
    @ColorInt
    public int borderColor;

    // 描边宽度px
    public int borderWidth;

    //圆角半径
    public int cornerRadius;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes the paints start transparent and the rectangles are created on the
        // first size change.
        if (attrs == null) {
            // borderWidth and cornerRadius keep the int default 0 here, so the inner rectangle
            // covers the outer one and no border ring shows.
            setBorderColor(0);
            setInnerColor(0);
            paint = new Paint();
            paint.setAntiAlias(true);
            return;
        }

        //获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // A missing colour attribute gives 0, which is fully transparent.
        innerColor = array.getColor(R.styleable.BorderTextView_innerColor, 0);
        borderColor = array.getColor(R.styleable.BorderTextView_borderColor, 0);
        // applyDimension of 0 dip is 0, so a missing width or radius falls back to 0 px; given
        // values are rounded to whole pixels.
        borderWidth = array.getDimensionPixelSize(R.styleable.BorderTextView_borderWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        cornerRadius = array.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

        //初始化画笔
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        // 设置抗锯齿
        borderPaint.setAntiAlias(true);

        innerPaint = new Paint();
        innerPaint.setColor(innerColor);
        // 设置抗锯齿
        innerPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Recycled only after every attribute has been read.
        array.recycle();
    }

    /**
     * Order matters: the border fill first, then the inner fill over it, leaves a ring borderWidth
     * wide, and super.onDraw last keeps the text on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //画外侧，描边
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, borderPaint);

        //画内侧
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, this.innerPaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //控件
        outerRect = new RectF(0, 0, w, h);
        // E.g. w=100, h=40, borderWidth=2 gives inner (2,2,98,38); both rectangles use the same
        // cornerRadius.
        innerRect = new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
    }

    /**
     * Builds a new antialiased paint instead of recolouring the old one; the constructor also uses
     * this when there are no attributes.
     */
    public void setBorderColor(@ColorInt int d) {
        borderPaint = new Paint();
        borderPaint.setColor(d);
        // 设置抗锯齿
        borderPaint.setAntiAlias(true);

        invalidate();
    }

    /**
     * Same pattern as setBorderColor, for the fill inside the border.
     */
    public void setInnerColor(@ColorInt int d) {
        innerPaint = new Paint();
        innerPaint.setColor(d);
        // 设置抗锯齿
        innerPaint.setAntiAlias(true);

        invalidate();
    }

}
