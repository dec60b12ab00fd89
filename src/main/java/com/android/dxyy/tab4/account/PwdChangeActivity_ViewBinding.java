/*
 * Butter Knife binding for PwdChangeActivity. It looks up each view by its R.id in the activity's
 * layout and stores it in the matching @BindView field. unbind then nulls those fields and drops
 * the target. Utils.findRequiredView* throws when an id is missing, and the field name in each
 * message shows which view failed. The one-argument constructor searches the window's decor view.
 * unbind can succeed only once per binding; a second call throws.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class PwdChangeActivity_ViewBinding implements Unbinder {
  private PwdChangeActivity target;

  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target, View source) {
    this.target = target;

    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
    target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'pwdET'", EditText.class);
    target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.sendCodeView, "field 'sendCodeView'", SendCodeView.class);
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdChangeActivity target = this.target;
    // Clearing target first is what makes a repeated unbind throw instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity; any later use of them
    // through the activity will hit null.
    target.mobileTV = null;
    target.codeET = null;
    target.pwdET = null;
    target.sendCodeView = null;
    target.hintTV = null;
    target.line0 = null;
    target.line1 = null;
  }
}
