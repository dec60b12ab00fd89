/*
 * ButterKnife binding for LearnedWordActivity. It finds the word list, the footer buttons, the
 * footer layout and the order icon by id, and assigns them to the activity's fields. unbind nulls
 * them again and throws if called a second time. The activity reads these fields in onCreate right
 * after initUI, so binding must happen inside that call.
 */
package com.android.dxyy.tab4.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnedWordActivity_ViewBinding implements Unbinder {
  private LearnedWordActivity target;

  @UiThread
  public LearnedWordActivity_ViewBinding(LearnedWordActivity target) {
    // An activity is bound through its window's decor view, so the ids are searched across the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnedWordActivity_ViewBinding(LearnedWordActivity target, View source) {
    this.target = target;

    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", LearnedWordListView.class);
    target.learnTV = Utils.findRequiredViewAsType(source, R.id.learnTV, "field 'learnTV'", TextView.class);
    target.tingTV = Utils.findRequiredViewAsType(source, R.id.tingTV, "field 'tingTV'", TextView.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", LinearLayout.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnedWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
    target.learnTV = null;
    target.tingTV = null;
    target.footerLayout = null;
    target.orderImg = null;
  }
}
