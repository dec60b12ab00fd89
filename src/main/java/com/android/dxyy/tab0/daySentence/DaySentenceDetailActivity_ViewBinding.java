/*
 * Finds by id the six views that DaySentenceDetailActivity declares with @BindView, assigns them
 * to its fields, and clears them again on unbind. The one-argument constructor searches from the
 * window's decor view.
 */
package com.android.dxyy.tab0.daySentence;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.ListTypeMenu;

public class DaySentenceDetailActivity_ViewBinding implements Unbinder {

	 private DaySentenceDetailActivity activity;

	 @UiThread
	 public DaySentenceDetailActivity_ViewBinding(DaySentenceDetailActivity activity) {
		 this(activity, activity.getWindow().getDecorView());
	 }

	 @UiThread public DaySentenceDetailActivity_ViewBinding(DaySentenceDetailActivity activity, View view) {

		 this.activity = activity;
		 // Each lookup is a required one, so an id missing from the layout, or a view of a
		 // different class, makes the binding fail here.
		 activity.headView = Utils.findRequiredViewAsType(view, R.id.headView, "field 'headView'", DaySentenceHeader.class);
		 activity.typeMenuView = Utils.findRequiredViewAsType(view, R.id.typeMenuView, "field 'typeMenuView'", ListTypeMenu.class);
		 activity.pagerView = Utils.findRequiredViewAsType(view, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
		 activity.recordImage = Utils.findRequiredViewAsType(view, R.id.recordImage, "field 'recordImage'", ImageView.class);
		 activity.shareView = Utils.findRequiredViewAsType(view, R.id.shareView, "field 'shareView'", DaySentenceShareView.class);
		 activity.menuView = Utils.findRequiredViewAsType(view, R.id.menuView, "field 'menuView'", RelativeLayout.class);
	 }

	 @Override @CallSuper public void unbind() {

		 DaySentenceDetailActivity activity = this.activity;
		 // A second unbind throws, because the first one nulls this.activity. After unbind the
		 // activity's bound fields are null and must not be used.
		 if (activity == null) {
			 throw new IllegalStateException("Bindings already cleared.");
		 }

		 this.activity = null;
		 activity.headView = null;
		 activity.typeMenuView = null;
		 activity.pagerView = null;
		 activity.recordImage = null;
		 activity.shareView = null;
		 activity.menuView = null;
	 }
}
