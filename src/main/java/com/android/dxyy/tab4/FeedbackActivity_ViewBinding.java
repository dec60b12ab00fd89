/*
 * Fills FeedbackActivity's six view fields by id when the activity is bound, and nulls them on
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * the content layout is set. Each lookup fails with an exception naming the field if the id is
 * missing or the view is of the wrong class. The activity's fields are package-private, which
 * these direct assignments need.
 */
package com.android.dxyy.tab4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.google.android.flexbox.FlexboxLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
	private FeedbackActivity target;

	@UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
		this.target = target;

		// The two EditText fields and flexLayout must match their classes exactly or as
		// subclasses, since each lookup casts to the class given.
		target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
		target.contactET = Utils.findRequiredViewAsType(source, R.id.contactET, "field 'contactET'", EditText.class);
		target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
		target.contactEditorTV = Utils.findRequiredViewAsType(source, R.id.contactEditorTV, "field 'contactEditorTV'", TextView.class);
		target.container0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'container0'", LinearLayout.class);
		target.msgTV = Utils.findRequiredViewAsType(source, R.id.msgTV, "field 'msgTV'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FeedbackActivity target = this.target;
		// Taking and clearing target before nulling the fields makes a second unbind throw instead
		// of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contentET = null;
		target.contactET = null;
		target.flexLayout = null;
		target.contactEditorTV = null;
		target.container0 = null;
		target.msgTV = null;
	}
}
