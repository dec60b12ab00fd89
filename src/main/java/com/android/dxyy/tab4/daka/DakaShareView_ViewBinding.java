/*
 * Connects DakaShareView's five @BindView fields to the views with matching ids under a source
 * view, and unbind sets them back to null. The one-argument constructor uses the view itself as
 * the source. Butterknife's findRequiredViewAsType throws if an id is missing or has the wrong
 * type. After unbind these fields are null, which is what DakaShareView's null checks on
 * posterImage and ewmImage guard against.
 */
package com.android.dxyy.tab4.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DakaShareView_ViewBinding implements Unbinder {
   private DakaShareView target;

   @UiThread
   public DakaShareView_ViewBinding(DakaShareView target) {
      // The view searches its own children.
      this(target, target);
   }

   @UiThread
   public DakaShareView_ViewBinding(DakaShareView target, View source) {
      this.target = target;

      target.posterImage = Utils.findRequiredViewAsType(source, R.id.posterImage, "field 'posterImage'", ImageView.class);
      target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
      target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
      target.minuteTV = Utils.findRequiredViewAsType(source, R.id.minuteTV, "field 'minuteTV'", TextView.class);
      target.ewmImage = Utils.findRequiredViewAsType(source, R.id.ewmImage, "field 'ewmImage'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      DakaShareView target = this.target;
      // A second unbind throws, because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Cleared fields make DakaShareView's callbacks skip their work instead of touching released
      // views.
      target.posterImage = null;
      target.detailTV = null;
      target.dayTV = null;
      target.minuteTV = null;
      target.ewmImage = null;
   }
}
