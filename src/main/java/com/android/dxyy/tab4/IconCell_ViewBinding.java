/*
 * Binds IconCell's icon, title, detail, arrow and two divider lines by id from a root view into
 * its fields, and nulls them again in unbind. The one-argument constructor uses the cell itself as
 * the root. One unbind is allowed per binding.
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

public class IconCell_ViewBinding implements Unbinder {
	private IconCell target;

	@UiThread
	public IconCell_ViewBinding(IconCell target) {
		this(target, target);
	}

	@UiThread
	public IconCell_ViewBinding(IconCell target, View source) {
		this.target = target;

		// Any of these ids missing, or bound to a view of the wrong class, fails with an exception
		// naming the field.
		target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
		target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
		target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
		target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
		// The lines are bound as plain View, so any view type is accepted under those ids.
		target.upLine = Utils.findRequiredView(source, R.id.upLine, "field 'upLine'");
		target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		IconCell target = this.target;
		// Clearing target first makes a repeated unbind throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconImage = null;
		target.titleTV = null;
		target.detailTV = null;
		target.arrowImage = null;
		target.upLine = null;
		target.bottomLine = null;
	}
}
