/*
 * Binds WordPlanActivity's @BindView fields. The constructor finds each id under the given root
 * view and assigns the result to the matching activity field. Utils.findRequiredViewAsType throws
 * if a view is absent or of another type. unbind hands the fields back as null, once.
 */
package com.android.dxyy.word.list.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordPlanActivity_ViewBinding implements Unbinder {
    private WordPlanActivity target;

    @UiThread
    public WordPlanActivity_ViewBinding(WordPlanActivity target) {
        // Defaults to the window's decor view, so the activity's content must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordPlanActivity_ViewBinding(WordPlanActivity target, View source) {
        this.target = target;

        target.planListView = Utils.findRequiredViewAsType(source, R.id.planListView, "field 'planListView'", WordPlanListView.class);
        target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", LinearLayout.class);
        target.learnTV = Utils.findRequiredViewAsType(source, R.id.learnTV, "field 'learnTV'", TextView.class);
        target.reviewTV = Utils.findRequiredViewAsType(source, R.id.reviewTV, "field 'reviewTV'", TextView.class);
        target.finishTV = Utils.findRequiredViewAsType(source, R.id.finishTV, "field 'finishTV'", TextView.class);
        target.itemListView = Utils.findRequiredViewAsType(source, R.id.itemListView, "field 'itemListView'", LinearLayout.class);
        // lineV is declared as a plain View, so only presence is checked, not type.
        target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WordPlanActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so a repeated call is caught by the check above.
        this.target = null;

        target.planListView = null;
        target.headBg = null;
        target.learnTV = null;
        target.reviewTV = null;
        target.finishTV = null;
        target.itemListView = null;
        target.lineV = null;
    }
}
