/*
 * Bar button that holds either a 22dp icon or a 15sp word, never both, with 10dp padding on each
 * side. The private constructor picks the content by whether a drawable is given. The static
 * factories differ only in name and all come down to the two create methods. These build the item
 * on the top activity, or on the application when there is none. CustomerNav calls setTint when it
 * lays the items out.
 */
package com.android.dxyy.base.nav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.MyApplication;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;

/**
 * A button of the navigation bar: an icon or a word. A tap hands the callback the word, or ""
 * for an icon.
 */
public class CustomerNavItem extends LinearLayout {
    public ImageView imageView;
    public TextView stringTV;

    /**
     * Both child views are always created but only one is added, which lets setTint touch stringTV
     * even for icon items.
     */
    private CustomerNavItem(Context context, Drawable drawable, String text, StringCallback callback) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = AppUtils2.dpToPx(10);
        setPadding(padding, 0, padding, 0);
        imageView = new ImageView(context);
        stringTV = new TextView(context);
        stringTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        stringTV.setTextColor(ColorTheme.getCurrent().textColor);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            addView(imageView, new LayoutParams(AppUtils2.dpToPx(22), AppUtils2.dpToPx(22)));
        } else {
            stringTV.setText(text);
            addView(stringTV);
        }
        // The captured drawable decides what the callback receives: "" for an icon item, otherwise
        // the text shown at the moment of the tap.
        setOnClickListener(v -> callback.accept(drawable != null ? "" : stringTV.getText().toString()));
    }

    private static Context context() {
        // Falls back to the application context when no activity is on the stack, so items can be
        // built before any screen exists.
        return ActivityStack.getTopActivity() != null ? ActivityStack.getTopActivity() : MyApplication.instance;
    }

    public static CustomerNavItem create(Drawable drawable, StringCallback callback) {
        return new CustomerNavItem(context(), drawable, null, callback);
    }

    public static CustomerNavItem create(String text, StringCallback callback) {
        return new CustomerNavItem(context(), null, text, callback);
    }

    public static CustomerNavItem of(Drawable drawable, StringCallback callback) {
        return create(drawable, callback);
    }

    public static CustomerNavItem withIcon(Drawable drawable, StringCallback callback) {
        return create(drawable, callback);
    }

    public static CustomerNavItem withImage(Drawable drawable, StringCallback callback) {
        return create(drawable, callback);
    }

    public static CustomerNavItem imageItem(Drawable drawable, StringCallback callback) {
        return create(drawable, callback);
    }

    public static CustomerNavItem createIconItem(Drawable drawable, StringCallback callback) {
        return create(drawable, callback);
    }

    public static CustomerNavItem textItem(String text, StringCallback callback) {
        return create(text, callback);
    }

    public static CustomerNavItem createTextItem(String text, StringCallback callback) {
        return create(text, callback);
    }

    public static CustomerNavItem withTitle(String text, StringCallback callback) {
        return create(text, callback);
    }

    public static CustomerNavItem stringItem(String text, StringCallback callback) {
        return create(text, callback);
    }

    /**
     * Icons take the colour as a tint, words as their text colour.
     */
    void setTint(int color) {
        stringTV.setTextColor(color);
        // Only icon items carry a drawable, so text items skip the colour filter. On an icon item
        // the text colour set above has no visible effect, because its TextView is never added.
        if (imageView.getDrawable() != null) {
            imageView.setColorFilter(color);
        }
    }
}
