/*
 * ButterKnife binder for MyAccountMoreActivity. It finds the seven profile cells by id in a source
 * view, by default the window's decor view, and assigns them to the activity's fields. unbind sets
 * those fields to null and throws if called a second time.
 */
package com.android.dxyy.tab4.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.IconCell;

public class MyAccountMoreActivity_ViewBinding implements Unbinder {
  private MyAccountMoreActivity target;

  @UiThread
  public MyAccountMoreActivity_ViewBinding(MyAccountMoreActivity target) {
    // Uses the decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountMoreActivity_ViewBinding(MyAccountMoreActivity target, View source) {
    this.target = target;

    // An absent id or a view that is not an IconCell raises an exception naming the field.
    target.sexCell = Utils.findRequiredViewAsType(source, R.id.sexCell, "field 'sexCell'", IconCell.class);
    target.addressCell = Utils.findRequiredViewAsType(source, R.id.addressCell, "field 'addressCell'", IconCell.class);
    target.sloganCell = Utils.findRequiredViewAsType(source, R.id.sloganCell, "field 'sloganCell'", IconCell.class);
    target.birthdayCell = Utils.findRequiredViewAsType(source, R.id.birthdayCell, "field 'birthdayCell'", IconCell.class);
    target.highCell = Utils.findRequiredViewAsType(source, R.id.highCell, "field 'highCell'", IconCell.class);
    target.weightCell = Utils.findRequiredViewAsType(source, R.id.weightCell, "field 'weightCell'", IconCell.class);
    target.schoolCell = Utils.findRequiredViewAsType(source, R.id.schoolCell, "field 'schoolCell'", IconCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountMoreActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexCell = null;
    target.addressCell = null;
    target.sloganCell = null;
    target.birthdayCell = null;
    target.highCell = null;
    target.weightCell = null;
    target.schoolCell = null;
  }
}
