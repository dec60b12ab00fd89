/*
 * Connects WordExampleVoiceActivity's five view fields to views in its layout and clears them
 * again: both constructors look each id up under a root view and cast it to the field's type, and
 * unbind sets the fields to null.
 */
package com.android.dxyy.detail.word.detail.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.comment.ListTypeMenu;

public class WordExampleVoiceActivity_ViewBinding implements Unbinder {
  private WordExampleVoiceActivity target;

  @UiThread
  public WordExampleVoiceActivity_ViewBinding(WordExampleVoiceActivity target) {
    // The decor view is used as the root, so this constructor only works once the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordExampleVoiceActivity_ViewBinding(WordExampleVoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.enTV = Utils.findRequiredViewAsType(source, R.id.enTV, "field 'enTV'", SGMTextView.class);
    target.cnTV = Utils.findRequiredViewAsType(source, R.id.cnTV, "field 'cnTV'", TextView.class);
    target.typeMenuView = Utils.findRequiredViewAsType(source, R.id.typeMenuView, "field 'typeMenuView'", ListTypeMenu.class);
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.recordImage, "field 'recordImage'", ImageView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", CommentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordExampleVoiceActivity target = this.target;
    // Throws on a second call because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enTV = null;
    target.cnTV = null;
    target.typeMenuView = null;
    target.recordImage = null;
    target.commentListView = null;
  }
}
