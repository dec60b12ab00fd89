/*
 * Binds the activity's layout views into its fields with ButterKnife, looking each one up by id in
 * the given root, or in the window's decor view when none is given. Each lookup needs the view to
 * be present and of the declared type. unbind nulls every field and the target, and a second call
 * throws, so bindings can be cleared only once.
 */
package com.android.dxyy.tab4.account.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.keyboard.EmojiEditText;
import com.google.android.flexbox.FlexboxLayout;

public class AddActiveActivity_ViewBinding implements Unbinder {
    private AddActiveActivity target;

    @UiThread
    public AddActiveActivity_ViewBinding(AddActiveActivity target) {
        // Uses the decor view so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public AddActiveActivity_ViewBinding(AddActiveActivity target, View source) {
        this.target = target;

        target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EmojiEditText.class);
        target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
        target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", TextView.class);
        target.delImage = Utils.findRequiredViewAsType(source, R.id.delImage, "field 'delImage'", ImageView.class);
        target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
        target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
        target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.voiceDelete, "field 'voiceDelete'", ImageView.class);
        target.emojiImage = Utils.findRequiredViewAsType(source, R.id.emojiImage, "field 'emojiImage'", ImageView.class);
        target.gifImage = Utils.findRequiredViewAsType(source, R.id.gifImage, "field 'gifImage'", ImageView.class);
        // lineView is looked up without a type check because its field is a plain View.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddActiveActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds these views.
        target.contentET = null;
        target.flexLayout = null;
        target.addressTV = null;
        target.delImage = null;
        target.voiceImage = null;
        target.playImage = null;
        target.voiceDelete = null;
        target.emojiImage = null;
        target.gifImage = null;
        target.lineView = null;
    }
}
