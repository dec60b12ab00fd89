/*
 * Binds DetailFooter's six layouts, six icons and divider to views found by id under a root, and
 * unbind sets all thirteen fields back to null. With only a target, the footer itself is the root,
 * so every id must be in its own inflated layout. Every lookup is required, so a missing id or a
 * view of the wrong class throws at bind time. A second unbind throws IllegalStateException.
 */
package com.android.dxyy.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DetailFooter_ViewBinding implements Unbinder {
  private DetailFooter target;

  @UiThread
  public DetailFooter_ViewBinding(DetailFooter target) {
    // The footer is searched as its own root because it is a view rather than an activity.
    this(target, target);
  }

  @UiThread
  public DetailFooter_ViewBinding(DetailFooter target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that each view is present and that it has the given
    // class.
    target.pinLunLayout = Utils.findRequiredViewAsType(source, R.id.pinLunLayout, "field 'pinLunLayout'", LinearLayout.class);
    target.kouYuLayout = Utils.findRequiredViewAsType(source, R.id.kouYuLayout, "field 'kouYuLayout'", LinearLayout.class);
    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'wordLayout'", LinearLayout.class);
    target.tingLiLayout = Utils.findRequiredViewAsType(source, R.id.tingLiLayout, "field 'tingLiLayout'", LinearLayout.class);
    target.encnLayout = Utils.findRequiredViewAsType(source, R.id.encnLayout, "field 'encnLayout'", LinearLayout.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.settingLayout, "field 'settingLayout'", LinearLayout.class);
    target.pinLunImage = Utils.findRequiredViewAsType(source, R.id.pinLunImage, "field 'pinLunImage'", ImageView.class);
    target.kouYuImage = Utils.findRequiredViewAsType(source, R.id.kouYuImage, "field 'kouYuImage'", ImageView.class);
    target.wordImage = Utils.findRequiredViewAsType(source, R.id.wordImage, "field 'wordImage'", ImageView.class);
    target.tingLiImage = Utils.findRequiredViewAsType(source, R.id.tingLiImage, "field 'tingLiImage'", ImageView.class);
    target.encnImageView = Utils.findRequiredViewAsType(source, R.id.encnImageView, "field 'encnImageView'", ImageView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.settingImageView, "field 'settingImageView'", ImageView.class);
    // lineView is only needed as a plain View, so no class is checked.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    // applyTheme and setEnglish dereference these fields, so calling them after unbind throws
    // NullPointerException.
    target.pinLunLayout = null;
    target.kouYuLayout = null;
    target.wordLayout = null;
    target.tingLiLayout = null;
    target.encnLayout = null;
    target.settingLayout = null;
    target.pinLunImage = null;
    target.kouYuImage = null;
    target.wordImage = null;
    target.tingLiImage = null;
    target.encnImageView = null;
    target.settingImageView = null;
    target.lineView = null;
  }
}
