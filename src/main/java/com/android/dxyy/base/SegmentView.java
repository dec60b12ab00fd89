/*
 * Builds a two-tab selector from two equally wide TextViews whose selected state drives the left
 * and right background selectors. Tapping a tab recolors both labels and, if that tab was not
 * already selected, moves the selection there and notifies the listener with index 0 or 1.
 * setSelect changes the selection from code without touching colors or calling the listener.
 */
package com.android.dxyy.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.android.dxyy.R;

public class SegmentView extends LinearLayout {
    private TextView leftText, rightText;
    private OnSegmentClickListener clickListener;

    /**
     * leftColor goes to the tapped label and rightColor to the other one, whichever side is
     * tapped.
     */
    @ColorInt int leftColor = Color.parseColor("#333333"), rightColor = Color.parseColor("#999999");

    public SegmentView(Context context) {
        super(context);
        initViews();
    }

    public SegmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        leftText = new TextView(getContext());
        rightText = new TextView(getContext());
        // Zero width with weight 1 splits the row's width evenly between the two labels.
        LayoutParams leftParam = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        LayoutParams rightParam = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        leftText.setLayoutParams(leftParam);
        rightText.setLayoutParams(rightParam);
        leftText.setText("随机搜索");
        rightText.setText("附近的人");
        leftText.setTextColor(leftColor);
        rightText.setTextColor(rightColor);
        //居中显示
        leftText.setGravity(Gravity.CENTER);
        rightText.setGravity(Gravity.CENTER);
        // 设置填充值
        leftText.setPadding(5, 6, 5, 6);
        rightText.setPadding(5, 6, 5, 6);
        setSegmentTextSize(15);
        //设置selector
        leftText.setBackgroundResource(R.drawable.segment_left_background);
        rightText.setBackgroundResource(R.drawable.segment_right_background);

        // Starts with the left tab selected, which matches the initial text colors.
        leftText.setSelected(true);

        removeAllViews();
        addView(leftText);
        addView(rightText);
        invalidate();

        // Colors are swapped before the selected check, so a tap on the already selected tab still
        // recolors the labels but returns without a callback.
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                leftText.setTextColor(leftColor);
                rightText.setTextColor(rightColor);

                //如果已经是选中状态返回
                if (leftText.isSelected()) {
                    return;
                }
                //重新设置TextView选中状态
                leftText.setSelected(true);
                rightText.setSelected(false);
                //回调选中监听
                if (clickListener != null) {
                    clickListener.onSegmentSelected(leftText, 0);
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                leftText.setTextColor(rightColor);
                rightText.setTextColor(leftColor);

                //如果已经是选中状态则返回
                if (rightText.isSelected()) {
                    return;
                }

                //重新设置TextView的选中状态
                rightText.setSelected(true);
                leftText.setSelected(false);
                //回调监听
                if (clickListener != null) {
                    clickListener.onSegmentSelected(rightText, 1);
                }
            }
        });
    }

    private void setSegmentTextSize(int size) {
        //设置字体大小
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Indexes other than 0 and 1 are ignored.
     */
    public void setText(CharSequence text, int index) {
        if (index == 0) {
            leftText.setText(text);
        }
        if (index == 1) {
            rightText.setText(text);
        }
    }

    public void setClickListener(OnSegmentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSegmentClickListener {
        void onSegmentSelected(View v,int index);
    }

    /**
     * Any index other than 0 selects the right tab. Text colors and the listener are left
     * untouched, so the labels keep the colors from the last tap.
     */
    public void setSelect(int index) {
        if (index == 0) {
            leftText.setSelected(true);
            rightText.setSelected(false);
        } else {
            leftText.setSelected(false);
            rightText.setSelected(true);
        }
    }


}
