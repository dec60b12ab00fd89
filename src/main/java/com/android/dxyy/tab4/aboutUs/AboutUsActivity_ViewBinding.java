package com.android.dxyy.tab4.aboutUs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.IconCell;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Views are looked up in the whole window, so this must run after initUI has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.appNameTV = Utils.findRequiredViewAsType(source, R.id.appNameTV, "field 'appNameTV'", TextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
    target.protocolCell = Utils.findRequiredViewAsType(source, R.id.protocolCell, "field 'protocolCell'", IconCell.class);
    target.privacyCell = Utils.findRequiredViewAsType(source, R.id.privacyCell, "field 'privacyCell'", IconCell.class);
    target.updateCell = Utils.findRequiredViewAsType(source, R.id.updateCell, "field 'updateCell'", IconCell.class);
    target.zhuXiaoCell = Utils.findRequiredViewAsType(source, R.id.zhuXiaoCell, "field 'zhuXiaoCell'", IconCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any code that runs later must not touch them.
    target.appNameTV = null;
    target.versionTV = null;
    target.protocolCell = null;
    target.privacyCell = null;
    target.updateCell = null;
    target.zhuXiaoCell = null;
  }
}
