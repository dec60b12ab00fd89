/*
 * Binds an AccountVipCell's title, detail and arrow widgets by id from a root view into its
 * fields, and clears them again in unbind. A second unbind throws because the target reference is
 * already gone.
 */
package com.android.dxyy.tab4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class AccountVipCell_ViewBinding implements Unbinder {
	private AccountVipCell target;

	@UiThread
	public AccountVipCell_ViewBinding(AccountVipCell target) {
		// The cell itself is the search root, so the ids must lie within its inflated layout.
		this(target, target);
	}

	@UiThread
	public AccountVipCell_ViewBinding(AccountVipCell target, View source) {
		this.target = target;

		// A missing id or a view of the wrong class fails here with an exception naming the field.
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
		target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
		target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountVipCell target = this.target;
		// Checking and clearing target before the fields makes a repeated unbind fail fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTV = null;
		target.detailTV = null;
		target.arrowImage = null;
	}
}
