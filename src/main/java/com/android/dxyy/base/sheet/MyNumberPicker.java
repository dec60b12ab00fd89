/*
 * A NumberPicker that restyles its text field as children are added. Each addView override lets
 * the platform add the child first and then passes it to styleEditText. For an EditText,
 * styleEditText sets a 16sp text size and the current theme's text colour and removes its
 * focusability, so the value can't take keyboard focus. Children of any other type are left
 * unchanged.
 */
package com.android.dxyy.base.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.android.dxyy.base.color.ColorTheme;

public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    public void styleEditText(View child) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextSize(16);
            editText.setTextColor(ColorTheme.getCurrent().textColor);
            // Not focusable, so a tap doesn't open the soft keyboard on the field.
            child.setFocusable(false);
        }
    }
}
