package com.android.dxyy.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class TitleSearchActivity_ViewBinding implements Unbinder {
  private TitleSearchActivity target;

  @UiThread
  public TitleSearchActivity_ViewBinding(TitleSearchActivity target) {
    // Views are looked up in the whole window, so this must run after initUI has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleSearchActivity_ViewBinding(TitleSearchActivity target, View source) {
    this.target = target;

    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.clearImage = Utils.findRequiredViewAsType(source, R.id.clearImage, "field 'clearImage'", ImageView.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleSearchActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fields are null, so any callback that runs later must check them before
    // use.
    target.searchET = null;
    target.clearImage = null;
    target.searchTV = null;
    target.lineView = null;
    target.resultLayout = null;
  }
}
