/*
 * Butter Knife binding that fills WordMenuHeader's three menu-item fields by id from a source view
 * and sets them back to null on unbind. Each lookup throws if the view is absent or of another
 * type.
 */
package com.android.dxyy.tab3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordMenuHeader_ViewBinding implements Unbinder {
  private WordMenuHeader target;

  @UiThread
  public WordMenuHeader_ViewBinding(WordMenuHeader target) {
    // With this constructor the header itself is the source view.
    this(target, target);
  }

  @UiThread
  public WordMenuHeader_ViewBinding(WordMenuHeader target, View source) {
    this.target = target;

    target.menu0 = Utils.findRequiredViewAsType(source, R.id.menu0, "field 'menu0'", WordMenuItem.class);
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", WordMenuItem.class);
    target.menu2 = Utils.findRequiredViewAsType(source, R.id.menu2, "field 'menu2'", WordMenuItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMenuHeader target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu0 = null;
    target.menu1 = null;
    target.menu2 = null;
  }
}
