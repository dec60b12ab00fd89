/*
 * Looks up the header's edit field and back button by id and assigns them to its fields; unbind
 * clears them. unbind may run only once.
 */
package com.android.dxyy.detail.word.detail.biji;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordDetailBiJiHeader_ViewBinding implements Unbinder {
  private WordDetailBiJiHeader target;

  @UiThread
  public WordDetailBiJiHeader_ViewBinding(WordDetailBiJiHeader target) {
    // Uses the header itself as the view root for the lookups.
    this(target, target);
  }

  @UiThread
  public WordDetailBiJiHeader_ViewBinding(WordDetailBiJiHeader target, View source) {
    this.target = target;

    // Throws an error naming the field if the id is missing or the view is not an EditText.
    target.editTV = Utils.findRequiredViewAsType(source, R.id.editTV, "field 'editTV'", EditText.class);
    target.backV = Utils.findRequiredViewAsType(source, R.id.backV, "field 'backV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailBiJiHeader target = this.target;
    // Throws on a second call, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTV = null;
    target.backV = null;
  }
}
