/*
 * A callback that reports the copied text and whether copying succeeded.
 */
package com.android.dxyy.base.copy;

public interface CopyListener {
    public void onCopied(CharSequence text, boolean success);
}
