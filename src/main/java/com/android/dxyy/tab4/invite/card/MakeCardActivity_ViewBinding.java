/*
 * A ButterKnife binding that looks up nine views of MakeCardActivity by id, assigns them to its
 * fields, and nulls them again on unbind. Each lookup uses findRequiredViewAsType, which fails
 * when the id is missing or the view has another type, and names the field in its message.
 */
package com.android.dxyy.tab4.invite.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class MakeCardActivity_ViewBinding implements Unbinder {
  private MakeCardActivity target;

  @UiThread
  public MakeCardActivity_ViewBinding(MakeCardActivity target) {
    // With only the activity given, the search root is its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeCardActivity_ViewBinding(MakeCardActivity target, View source) {
    this.target = target;

    // Field names and ids must match the @BindView declarations in MakeCardActivity. A new bound
    // field needs one line here and one in unbind.
    target.posterImage = Utils.findRequiredViewAsType(source, R.id.posterImage, "field 'posterImage'", ImageView.class);
    target.ewmImage = Utils.findRequiredViewAsType(source, R.id.ewmImage, "field 'ewmImage'", ImageView.class);
    target.codeTV = Utils.findRequiredViewAsType(source, R.id.codeTV, "field 'codeTV'", TextView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImage'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", RelativeLayout.class);
    target.textET = Utils.findRequiredViewAsType(source, R.id.textET, "field 'textET'", EditText.class);
    target.textTV = Utils.findRequiredViewAsType(source, R.id.textTV, "field 'textTV'", TextView.class);
    target.checkTV = Utils.findRequiredViewAsType(source, R.id.checkTV, "field 'checkTV'", TextView.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.checkImage, "field 'checkImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeCardActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the activity's references to these views.
    target.posterImage = null;
    target.ewmImage = null;
    target.codeTV = null;
    target.addImage = null;
    target.cardLayout = null;
    target.textET = null;
    target.textTV = null;
    target.checkTV = null;
    target.checkImage = null;
  }
}
