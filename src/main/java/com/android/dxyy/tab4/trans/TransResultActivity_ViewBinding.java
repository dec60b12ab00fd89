/*
 * Binds the two views of TransResultActivity, looking them up in the window's decor view. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.android.dxyy.tab4.trans;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class TransResultActivity_ViewBinding implements Unbinder {
  private TransResultActivity target;

  @UiThread
  public TransResultActivity_ViewBinding(TransResultActivity target) {
    // With no explicit source, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransResultActivity_ViewBinding(TransResultActivity target, View source) {
    this.target = target;

    target.ctTV = Utils.findRequiredViewAsType(source, R.id.ctTV, "field 'ctTV'", TextView.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voiceView, "field 'voiceView'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransResultActivity target = this.target;
    // A second unbind fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTV = null;
    target.voiceView = null;
  }
}
