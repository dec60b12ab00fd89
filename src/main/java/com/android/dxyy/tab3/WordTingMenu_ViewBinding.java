/*
 * Butter Knife binding that fills WordTingMenu's label and animation fields by id and clears them
 * on unbind. Each lookup throws if the view is absent or of another type.
 */
package com.android.dxyy.tab3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.other.DanceView;
import com.android.dxyy.base.textView.BorderTextView;

public class WordTingMenu_ViewBinding implements Unbinder {
  private WordTingMenu target;

  @UiThread
  public WordTingMenu_ViewBinding(WordTingMenu target) {
    // The menu itself is searched for its child views.
    this(target, target);
  }

  @UiThread
  public WordTingMenu_ViewBinding(WordTingMenu target, View source) {
    this.target = target;

    target.tingTV = Utils.findRequiredViewAsType(source, R.id.tingTV, "field 'tingTV'", BorderTextView.class);
    target.danceView = Utils.findRequiredViewAsType(source, R.id.danceView, "field 'danceView'", DanceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordTingMenu target = this.target;
    // unbind can run once; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tingTV = null;
    target.danceView = null;
  }
}
