/*
 * Binds BoolCell's two divider lines, hint, title and switch image by id from a root view into its
 * fields, and nulls them in unbind. The one-argument constructor searches from the cell itself.
 * unbind may run only once per binding.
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

public class BoolCell_ViewBinding implements Unbinder {
	private BoolCell target;

	@UiThread
	public BoolCell_ViewBinding(BoolCell target) {
		this(target, target);
	}

	@UiThread
	public BoolCell_ViewBinding(BoolCell target, View source) {
		this.target = target;

		// The divider lines are bound as plain View, so any view type works under those ids. The
		// others must be a TextView or an ImageView, or binding fails with an exception naming the
		// field.
		target.upLine = Utils.findRequiredView(source, R.id.upLine, "field 'upLine'");
		target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
		target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
		target.switchImage = Utils.findRequiredViewAsType(source, R.id.switchImage, "field 'switchImage'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BoolCell target = this.target;
		// Clearing target before the fields makes a second unbind throw rather than null
		// already-null fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.upLine = null;
		target.bottomLine = null;
		target.hintTV = null;
		target.titleTV = null;
		target.switchImage = null;
	}
}
