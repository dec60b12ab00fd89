/*
 * Wires the alert's submitTV field to the view with ID submitTV, found by default in the window's
 * decor view, and sets that field back to null on unbind.
 */
package com.android.dxyy.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class JvBaoAlert_ViewBinding implements Unbinder {
  private JvBaoAlert target;

  @UiThread
  public JvBaoAlert_ViewBinding(JvBaoAlert target) {
    // The one-argument form searches the whole window hierarchy, so the dialog's content must
    // already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JvBaoAlert_ViewBinding(JvBaoAlert target, View source) {
    this.target = target;

    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JvBaoAlert target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTV = null;
  }
}
