/*
 * Butter Knife binding that fills WordListViewContainer's four view fields by id from a source
 * view and clears them again in unbind. Each lookup is required, so an absent id or a view of
 * another type throws while the binding is constructed.
 */
package com.android.dxyy.tab3;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class WordListViewContainer_ViewBinding implements Unbinder {
  private WordListViewContainer target;

  @UiThread
  public WordListViewContainer_ViewBinding(WordListViewContainer target) {
    // With this constructor the container itself is searched for the views.
    this(target, target);
  }

  @UiThread
  public WordListViewContainer_ViewBinding(WordListViewContainer target, View source) {
    this.target = target;

    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", WordListView.class);
    target.clearTV = Utils.findRequiredViewAsType(source, R.id.clearTV, "field 'clearTV'", BorderTextView.class);
    target.tingMenu = Utils.findRequiredViewAsType(source, R.id.tingMenu, "field 'tingMenu'", WordTingMenu.class);
    target.startLearnBt = Utils.findRequiredViewAsType(source, R.id.startLearnBt, "field 'startLearnBt'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListViewContainer target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
    target.clearTV = null;
    target.tingMenu = null;
    target.startLearnBt = null;
  }
}
