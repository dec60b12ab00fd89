/*
 * Binds WordStudyActivity's three study views to their layout ids and clears them again.
 * Utils.findRequiredViewAsType looks each id up under the source view and casts it to the field's
 * type.
 */
package com.android.dxyy.word.wordStudy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.word.wordStudy.jiyi.LearnWordJiYiView;
import com.android.dxyy.word.wordStudy.pinXie.LearnPinXieView;

public class WordStudyActivity_ViewBinding implements Unbinder {
  private WordStudyActivity target;

  @UiThread
  public WordStudyActivity_ViewBinding(WordStudyActivity target) {
    // Without an explicit source, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordStudyActivity_ViewBinding(WordStudyActivity target, View source) {
    this.target = target;

    target.encnView = Utils.findRequiredViewAsType(source, R.id.encnView, "field 'encnView'", LearnWordEcView.class);
    target.pinXieView = Utils.findRequiredViewAsType(source, R.id.pinXieView, "field 'pinXieView'", LearnPinXieView.class);
    target.jiyiView = Utils.findRequiredViewAsType(source, R.id.jiyiView, "field 'jiyiView'", LearnWordJiYiView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStudyActivity target = this.target;
    // target is set to null right after, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.encnView = null;
    target.pinXieView = null;
    target.jiyiView = null;
  }
}
