package com.android.dxyy.base.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.android.dxyy.R;

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed.
 */
public class KeyboardHeightProvider extends PopupWindow {

    /**
     * The tag for logging purposes
     */
    private static final String TAG = "sample_KeyboardHeightProvider";

    /**
     * The keyboard height observer
     */
    private KeyboardHeightListener listener;

    /**
     * The view that is used to calculate the keyboard height
     */
    private View contentView;

    /**
     * The activity content view; the popup can only be shown once this has a window token.
     */
    private View anchorView;

    /**
     * Visible frame height with no keyboard, taken from the first layout pass and never updated
     * afterwards.
     */
    private int maxHeight = 0;
    /**
     * Last reported height, used to drop repeated notifications of the same value.
     */
    private int lastHeight = 0;
    /**
     * Last nonzero keyboard heights per orientation; they are recorded but not read here.
     */
    private int landscapeHeight;
    private int portraitHeight;

    private Activity activity;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflator.inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(contentView);

        // ADJUST_RESIZE makes the popup window shrink when the keyboard opens, which is what
        // measureKeyboard detects.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Lets the popup sit behind the input method instead of covering it, so its frame tracks
        // the keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup invisible and untouchable, while full height lets it measure
        // the whole screen.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Each global layout of the popup, such as a keyboard open or close, triggers a
                // new measurement.
                if (contentView != null) {
                    measureKeyboard();
                }
            }

        });
    }

    private int getOrientation() {
        return this.activity.getResources().getConfiguration().orientation;
    }

    /**
     * Computes the keyboard height from the shrink of the visible display frame
     * and notifies the listener.
     */
    private void measureKeyboard() {
        // screenSize is filled but not used in the calculation.
        Point screenSize = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // If the keyboard is already open on the first pass, this baseline is too small and later
        // heights come out short or negative.
        if (this.maxHeight == 0) {
            this.maxHeight = rect.height();
        }
        // Example: baseline 1920, visible frame 1100, keyboard height 820.
        int keyboardHeight = this.maxHeight - rect.height();
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        } else {
            this.landscapeHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        }
    }

    private void notifyListener(int keyboardHeight, int orientation) {
        if (this.listener != null && this.lastHeight != keyboardHeight) {
            // Negative values, such as after rotating to a taller frame, are reported as 0, but
            // the raw value is what gets stored.
            this.listener.onHeightChanged(keyboardHeight < 0 ? 0 : keyboardHeight, orientation);
            this.lastHeight = keyboardHeight;
        }
    }

    public void close() {
        // Clearing the listener first stops the dismiss relayout from producing a late callback.
        this.listener = null;

        this.dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param listener The observer to be added to this provider.
     */
    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup once the anchor view is attached to a window.
     */
    public void showAtAnchor() {
        // Showing before the anchor is attached fails for lack of a window token, so the call is
        // skipped and must be repeated later.
        if(!isShowing() && anchorView.getWindowToken() != null) {
            // Transparent background, so the zero-width popup draws nothing.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
