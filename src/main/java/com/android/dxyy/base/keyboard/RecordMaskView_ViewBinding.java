/*
 * Fills RecordMaskView's tapFooter and tapBackView from a source view by id, and Utils reports a
 * missing view by the field name. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.android.dxyy.base.keyboard;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class RecordMaskView_ViewBinding implements Unbinder {
  private RecordMaskView target;

  @UiThread
  public RecordMaskView_ViewBinding(RecordMaskView target) {
    // The view itself is used as the source to search for ids.
    this(target, target);
  }

  @UiThread
  public RecordMaskView_ViewBinding(RecordMaskView target, View source) {
    this.target = target;

    target.tapFooter = Utils.findRequiredView(source, R.id.tapFooter, "field 'tapFooter'");
    target.tapBackView = Utils.findRequiredViewAsType(source, R.id.tapBackView, "field 'tapBackView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMaskView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tapFooter = null;
    target.tapBackView = null;
  }
}
