/*
 * Binds the views of a PaperSetSheet to their layout ids: the two progress cells, the eight theme
 * icons, the size layout, the font link and both share headers. It sets them all to null on
 * unbind, using the ButterKnife Unbinder pattern. PaperSetSheet reads these fields in its
 * constructor right after initUI, so they must be bound by then.
 */
package com.android.dxyy.detail.setView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class PaperSetSheet_ViewBinding implements Unbinder {
    private PaperSetSheet target;

    @UiThread
    public PaperSetSheet_ViewBinding(PaperSetSheet target) {
        // The one-argument form searches for the ids inside the sheet itself.
        this(target, target);
    }

    @UiThread
    public PaperSetSheet_ViewBinding(PaperSetSheet target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has the wrong view type, and
        // names the field in the message.
        target.lightProgress = Utils.findRequiredViewAsType(source, R.id.lightProgress, "field 'lightProgress'", ProgressCell.class);
        target.themeWhite = Utils.findRequiredViewAsType(source, R.id.themeWhite, "field 'themeWhite'", ImageView.class);
        target.themeYellow = Utils.findRequiredViewAsType(source, R.id.themeYellow, "field 'themeYellow'", ImageView.class);
        target.themePurple = Utils.findRequiredViewAsType(source, R.id.themePurple, "field 'themePurple'", ImageView.class);
        target.themeBlue = Utils.findRequiredViewAsType(source, R.id.themeBlue, "field 'themeBlue'", ImageView.class);
        target.themeGreen = Utils.findRequiredViewAsType(source, R.id.themeGreen, "field 'themeGreen'", ImageView.class);
        target.themePink = Utils.findRequiredViewAsType(source, R.id.themePink, "field 'themePink'", ImageView.class);
        target.themeGray = Utils.findRequiredViewAsType(source, R.id.themeGray, "field 'themeGray'", ImageView.class);
        target.themeDark = Utils.findRequiredViewAsType(source, R.id.themeDark, "field 'themeDark'", ImageView.class);
        target.fontProgress = Utils.findRequiredViewAsType(source, R.id.fontProgress, "field 'fontProgress'", ProgressCell.class);
        target.sizeLayout = Utils.findRequiredViewAsType(source, R.id.sizeLayout, "field 'sizeLayout'", LinearLayout.class);
        target.fontSetTV = Utils.findRequiredViewAsType(source, R.id.fontSetTV, "field 'fontSetTV'", TextView.class);
        // Both headers are bound here, whichever one updateHeader later makes visible.
        target.paperHeader = Utils.findRequiredViewAsType(source, R.id.paperHeader, "field 'paperHeader'", PaperSetHeader.class);
        target.videoHeader = Utils.findRequiredViewAsType(source, R.id.videoHeader, "field 'videoHeader'", VideoSetHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperSetSheet target = this.target;
        // unbind works only once. After the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the sheet keeps no references to its child views
        // after unbind.
        target.lightProgress = null;
        target.themeWhite = null;
        target.themeYellow = null;
        target.themePurple = null;
        target.themeBlue = null;
        target.themeGreen = null;
        target.themePink = null;
        target.themeGray = null;
        target.themeDark = null;
        target.fontProgress = null;
        target.sizeLayout = null;
        target.fontSetTV = null;
        target.paperHeader = null;
        target.videoHeader = null;
    }
}
