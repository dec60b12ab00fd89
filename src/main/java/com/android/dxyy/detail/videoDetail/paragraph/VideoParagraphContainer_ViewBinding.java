/*
 * ButterKnife view binding for VideoParagraphContainer: the constructor looks up footerView and
 * paperListView by ID in the source view and checks their types, and unbind clears them. It can be
 * unbound only once; after that the target is null and a second unbind throws.
 */
package com.android.dxyy.detail.videoDetail.paragraph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.detail.DetailFooter;
import com.android.dxyy.detail.paperDetail.PaperDetailListView;

public class VideoParagraphContainer_ViewBinding implements Unbinder {
  private VideoParagraphContainer target;

  @UiThread
  public VideoParagraphContainer_ViewBinding(VideoParagraphContainer target) {
    // Uses the container itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public VideoParagraphContainer_ViewBinding(VideoParagraphContainer target, View source) {
    this.target = target;

    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", DetailFooter.class);
    target.paperListView = Utils.findRequiredViewAsType(source, R.id.paperListView, "field 'paperListView'", PaperDetailListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoParagraphContainer target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerView = null;
    target.paperListView = null;
  }
}
