/*
 * Binds WordModuleAlert's @BindView fields by looking up each id under the given root. It raises
 * an error through Utils when a view is missing or has the wrong class, and unbind nulls those
 * same four fields once.
 */
package com.android.dxyy.word.wordModule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.daka.WhitePointView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;

public class WordModuleAlert_ViewBinding implements Unbinder {
    private WordModuleAlert target;

    @UiThread
    public WordModuleAlert_ViewBinding(WordModuleAlert target) {
        // Uses the dialog window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordModuleAlert_ViewBinding(WordModuleAlert target, View source) {
        this.target = target;

        target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", BorderTextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
        target.pagePointView = Utils.findRequiredViewAsType(source, R.id.pagePointView, "field 'pagePointView'", WhitePointView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordModuleAlert target = this.target;
        // Repeating unbind on the same binder throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above catch a second call.
        this.target = null;

        target.submitTV = null;
        target.titleTV = null;
        target.pagerView = null;
        target.pagePointView = null;
    }
}
