/*
 * Binds six views from a source view into the fields of a SchoolContainer, and clears them again
 * on unbind, as a ButterKnife Unbinder. The one-argument constructor uses the target itself as the
 * view source. The two-argument constructor looks up each view by id and expected class and fails
 * if any is missing. unbind works only once, because the held target is cleared before the fields
 * are.
 */
package com.android.dxyy.tab4.account.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class SchoolContainer_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same instance's fields; null means the bindings were already
   * cleared.
   */
  private SchoolContainer target;

  @UiThread
  public SchoolContainer_ViewBinding(SchoolContainer target) {
    this(target, target);
  }

  @UiThread
  public SchoolContainer_ViewBinding(SchoolContainer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted string names the field in that error.
    target.provinceList = Utils.findRequiredViewAsType(source, R.id.provinceList, "field 'provinceList'", SchoolListView.class);
    target.schoolList = Utils.findRequiredViewAsType(source, R.id.schoolList, "field 'schoolList'", SchoolListView.class);
    target.schoolTV = Utils.findRequiredViewAsType(source, R.id.schoolTV, "field 'schoolTV'", TextView.class);
    target.clearImage = Utils.findRequiredViewAsType(source, R.id.clearImage, "field 'clearImage'", ImageView.class);
    target.yearTV = Utils.findRequiredViewAsType(source, R.id.yearTV, "field 'yearTV'", TextView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a second unbind call throw instead of
    // repeating silently.
    this.target = null;

    target.provinceList = null;
    target.schoolList = null;
    target.schoolTV = null;
    target.clearImage = null;
    target.yearTV = null;
    target.searchET = null;
  }
}
