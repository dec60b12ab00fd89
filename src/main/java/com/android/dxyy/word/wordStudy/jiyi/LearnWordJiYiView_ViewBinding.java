/*
 * Connects the child views of a LearnWordJiYiView to its annotated fields in the ButterKnife way.
 * The constructor looks up each view by id and type and fails if a required view is missing or has
 * the wrong class. unbind clears all the fields again.
 */
package com.android.dxyy.word.wordStudy.jiyi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.word.wordStudy.LearnEnCnHeader;

public class LearnWordJiYiView_ViewBinding implements Unbinder {
  private LearnWordJiYiView target;

  @UiThread
  public LearnWordJiYiView_ViewBinding(LearnWordJiYiView target) {
    // Uses the target view itself as the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public LearnWordJiYiView_ViewBinding(LearnWordJiYiView target, View source) {
    this.target = target;

    target.encnHeader = Utils.findRequiredViewAsType(source, R.id.encnHeader, "field 'encnHeader'", LearnEnCnHeader.class);
    target.jiyiListView = Utils.findRequiredViewAsType(source, R.id.jiyiListView, "field 'jiyiListView'", JiYiDetailListView.class);
    target.unknownTV = Utils.findRequiredViewAsType(source, R.id.unknownTV, "field 'unknownTV'", BorderTextView.class);
    target.knowTV = Utils.findRequiredViewAsType(source, R.id.knowTV, "field 'knowTV'", BorderTextView.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.maskLayout, "field 'maskLayout'", RelativeLayout.class);
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    target.finishTV = Utils.findRequiredViewAsType(source, R.id.finishTV, "field 'finishTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnWordJiYiView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.encnHeader = null;
    target.jiyiListView = null;
    target.unknownTV = null;
    target.knowTV = null;
    target.maskLayout = null;
    target.hintTV = null;
    target.finishTV = null;
  }
}
