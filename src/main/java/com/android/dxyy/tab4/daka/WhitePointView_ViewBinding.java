/*
 * Connects WhitePointView's pointContainer field to the LinearLayout with that id, and unbind sets
 * it back to null. The one-argument constructor searches the view's own children.
 */
package com.android.dxyy.tab4.daka;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WhitePointView_ViewBinding implements Unbinder {
   private WhitePointView target;

   @UiThread
   public WhitePointView_ViewBinding(WhitePointView target) {
      this(target, target);
   }

   @UiThread
   public WhitePointView_ViewBinding(WhitePointView target, View source) {
      this.target = target;

      target.pointContainer = Utils.findRequiredViewAsType(source, R.id.pointContainer, "field 'pointContainer'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WhitePointView target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.pointContainer = null;
   }
}
