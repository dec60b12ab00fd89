package com.android.dxyy.base.listView;

import android.view.View;

/**
 * Looks up a view inside a list cell.
 */
public class ViewFinder {
    /**
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T findView(View parent, int id) {
        return find(parent, id);
    }
}
