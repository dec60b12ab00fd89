/*
 * Connects Mp3UrlView's annotated fields to the views in its layout, and undoes that link. The
 * two-argument constructor looks up each required child id under source. Where a type is given it
 * checks the view against it, then assigns the view to the target. lineView and seekBarBackView
 * are kept as plain View. unbind nulls all nine fields and forgets the target, so calling it twice
 * throws IllegalStateException.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.dinuscxj.progressbar.CircleProgressBar;

public class Mp3UrlView_ViewBinding implements Unbinder {
  private Mp3UrlView target;

  @UiThread
  public Mp3UrlView_ViewBinding(Mp3UrlView target) {
    // Searches the panel's own view tree.
    this(target, target);
  }

  @UiThread
  public Mp3UrlView_ViewBinding(Mp3UrlView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout, so every listed view must exist in
    // mp3_url_view.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'closeImage'", ImageView.class);
    target.ctView = Utils.findRequiredViewAsType(source, R.id.ctView, "field 'ctView'", LinearLayout.class);
    target.currentTimeTV = Utils.findRequiredViewAsType(source, R.id.currentTimeTV, "field 'currentTimeTV'", TextView.class);
    target.totalTimeTV = Utils.findRequiredViewAsType(source, R.id.totalTimeTV, "field 'totalTimeTV'", TextView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    // downloadBar must be a CircleProgressBar; a view of any other type makes the lookup throw.
    target.downloadBar = Utils.findRequiredViewAsType(source, R.id.downloadBar, "field 'downloadBar'", CircleProgressBar.class);
    // No type check here, since the panel only sets background colours on these two views.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.seekBarBackView = Utils.findRequiredView(source, R.id.seekBarBackView, "field 'seekBarBackView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Mp3UrlView target = this.target;
    // Guards against a second unbind after the target was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.closeImage = null;
    target.ctView = null;
    target.currentTimeTV = null;
    target.totalTimeTV = null;
    target.playImage = null;
    target.downloadBar = null;
    target.lineView = null;
    target.seekBarBackView = null;
  }
}
