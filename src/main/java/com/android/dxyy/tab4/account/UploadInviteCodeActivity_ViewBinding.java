/*
 * Butter Knife binding for UploadInviteCodeActivity. It fills the activity's seven @BindView
 * fields by looking each id up under a root view and casting it to the declared widget type.
 * unbind reverses this: it clears the target and then every field. A missing or wrongly typed view
 * makes the lookup throw, naming the field in its message. Without an explicit root, the window's
 * decor view is searched. After one unbind, a second call throws, because the target has already
 * been cleared.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class UploadInviteCodeActivity_ViewBinding implements Unbinder {
  private UploadInviteCodeActivity target;

  @UiThread
  public UploadInviteCodeActivity_ViewBinding(UploadInviteCodeActivity target) {
    // Delegates with the decor view, so the layout from initUI must already be attached when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadInviteCodeActivity_ViewBinding(UploadInviteCodeActivity target, View source) {
    // The target is stored so that unbind can later null the same fields it filled here.
    this.target = target;

    target.clearImage = Utils.findRequiredViewAsType(source, R.id.clearImage, "field 'clearImage'", ImageView.class);
    target.inviteET = Utils.findRequiredViewAsType(source, R.id.inviteET, "field 'inviteET'", EditText.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.checkImage, "field 'checkImage'", ImageView.class);
    target.backV = Utils.findRequiredViewAsType(source, R.id.backV, "field 'backV'", LinearLayout.class);
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    target.checkTV = Utils.findRequiredViewAsType(source, R.id.checkTV, "field 'checkTV'", TextView.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the null check above and
    // throws.
    this.target = null;

    target.clearImage = null;
    target.inviteET = null;
    target.checkImage = null;
    target.backV = null;
    target.hintTV = null;
    target.checkTV = null;
    target.ctLayout = null;
  }
}
