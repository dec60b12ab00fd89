/*
 * Connects WordSearchActivity's view fields to views in a layout by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form accepts any root view. Each lookup is required and typed, so a missing id or a
 * view of another class fails while the binding is built.
 */
package com.android.dxyy.word.wordSearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.textView.BorderTextView;

public class WordSearchActivity_ViewBinding implements Unbinder {
  private WordSearchActivity target;

  @UiThread
  public WordSearchActivity_ViewBinding(WordSearchActivity target) {
    // Uses the decor view, the root of the whole window, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordSearchActivity_ViewBinding(WordSearchActivity target, View source) {
    this.target = target;

    // The quoted field description names the field in the error raised if the view is missing or
    // has the wrong type.
    target.searchNav = Utils.findRequiredViewAsType(source, R.id.searchNav, "field 'searchNav'", CustomerNav.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.clearImage = Utils.findRequiredViewAsType(source, R.id.clearImage, "field 'clearImage'", ImageView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", WordSearchListView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    target.bgV = Utils.findRequiredViewAsType(source, R.id.bgV, "field 'bgV'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordSearchActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, so code that runs later must not touch
    // them.
    target.searchNav = null;
    target.searchET = null;
    target.clearImage = null;
    target.searchListView = null;
    target.searchIcon = null;
    target.bgV = null;
  }
}
