/*
 * Assigns DaySentenceHeader's four bound views by id and nulls them on unbind. The one-argument
 * constructor searches inside the header itself.
 */
package com.android.dxyy.tab0.daySentence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.SGMTextView;

public class DaySentenceHeader_ViewBinding implements Unbinder {

	 private DaySentenceHeader header;

	 @UiThread
	 public DaySentenceHeader_ViewBinding(DaySentenceHeader header) {
		 this(header, header);
	 }

	 @UiThread public DaySentenceHeader_ViewBinding(DaySentenceHeader header, View view) {

		 this.header = header;
		 header.posterImage = Utils.findRequiredViewAsType(view, R.id.posterImage, "field 'posterImage'", ImageView.class);
		 header.enTV = Utils.findRequiredViewAsType(view, R.id.enTV, "field 'enTV'", SGMTextView.class);
		 header.cnTV = Utils.findRequiredViewAsType(view, R.id.cnTV, "field 'cnTV'", TextView.class);
		 // lineView is fetched without a type because the field is a plain View.
		 header.lineView = Utils.findRequiredView(view, R.id.lineView, "field 'lineView'");
	 }

	 @Override @CallSuper public void unbind() {

		 DaySentenceHeader header = this.header;
		 // Unbinding twice throws, because the first call nulls this.header.
		 if (header == null) {
			 throw new IllegalStateException("Bindings already cleared.");
		 }

		 this.header = null;
		 header.posterImage = null;
		 header.enTV = null;
		 header.cnTV = null;
		 header.lineView = null;
	 }
}
