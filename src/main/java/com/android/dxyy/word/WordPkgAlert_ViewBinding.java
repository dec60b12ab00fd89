/*
 * Fills the four view fields of WordPkgAlert by id, with the dialog window's decor view as the
 * lookup root. For this reason the content must be set before binding, or the required lookups
 * fail. unbind sets the four fields to null and may be called only once. A second call throws
 * IllegalStateException because target is already null. WordPkgAlert itself calls bind in
 * onCreate, after setContentView, and unbind in dismiss.
 */
package com.android.dxyy.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class WordPkgAlert_ViewBinding implements Unbinder {
  private WordPkgAlert target;

  @UiThread
  public WordPkgAlert_ViewBinding(WordPkgAlert target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordPkgAlert_ViewBinding(WordPkgAlert target, View source) {
    this.target = target;

    // Each lookup checks both the id and the class. A missing or wrongly typed view stops the
    // binding with an error that names the quoted field.
    target.pkgListView = Utils.findRequiredViewAsType(source, R.id.pkgListView, "field 'pkgListView'", WordPkgListView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", BorderTextView.class);
    target.highTV = Utils.findRequiredViewAsType(source, R.id.highTV, "field 'highTV'", TextView.class);
    target.highImage = Utils.findRequiredViewAsType(source, R.id.highImage, "field 'highImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordPkgAlert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkgListView = null;
    target.submitTV = null;
    target.highTV = null;
    target.highImage = null;
  }
}
