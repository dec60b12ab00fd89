/*
 * Butter Knife binding for CommentFooter. The constructor fills the seven annotated fields from
 * the source view, and unbind nulls them and forbids a second unbind.
 */
package com.android.dxyy.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class CommentFooter_ViewBinding implements Unbinder {
  private CommentFooter target;

  @UiThread
  public CommentFooter_ViewBinding(CommentFooter target) {
    // The footer is its own root view, so the lookup runs inside the footer itself.
    this(target, target);
  }

  @UiThread
  public CommentFooter_ViewBinding(CommentFooter target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from comment_footer_view or the view has
    // the wrong type.
    target.footerBackView = Utils.findRequiredViewAsType(source, R.id.footerBackView, "field 'footerBackView'", RelativeLayout.class);
    target.emojiImage = Utils.findRequiredViewAsType(source, R.id.emojiImage, "field 'emojiImage'", ImageView.class);
    target.roundView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundView'", BorderTextView.class);
    target.writeIcon = Utils.findRequiredViewAsType(source, R.id.writeIcon, "field 'writeIcon'", ImageView.class);
    target.sendTV = Utils.findRequiredViewAsType(source, R.id.sendTV, "field 'sendTV'", TextView.class);
    // bottomLine is declared as a plain View, so it is fetched without a type cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFooter target = this.target;
    // Clearing target before the fields makes any repeated unbind throw here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerBackView = null;
    target.emojiImage = null;
    target.roundView = null;
    target.writeIcon = null;
    target.sendTV = null;
    target.bottomLine = null;
    target.hintTV = null;
  }
}
