/*
 * Binds the content edit field of EditSloganActivity by id and clears it again on unbind.
 */
package com.android.dxyy.tab4.account.more;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class EditSloganActivity_ViewBinding implements Unbinder {
  private EditSloganActivity target;

  @UiThread
  public EditSloganActivity_ViewBinding(EditSloganActivity target) {
    // An activity is not a view, so its window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSloganActivity_ViewBinding(EditSloganActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or is not an EditText.
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSloganActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;
  }
}
