/*
 * Fills each @BindView field of VideoPlayView with the view of the same id found under a source
 * view, checking its class, and clears those fields again in unbind. VideoPlayView's null checks
 * on these views rely on unbind having set them to null.
 */
package com.android.dxyy.detail.videoDetail.play;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class VideoPlayView_ViewBinding implements Unbinder {
  private VideoPlayView target;

  @UiThread
  public VideoPlayView_ViewBinding(VideoPlayView target) {
    // Uses the target as its own source, so the lookups search the view's own hierarchy as
    // inflated by initUI.
    this(target, target);
  }

  @UiThread
  public VideoPlayView_ViewBinding(VideoPlayView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ziMuTV = Utils.findRequiredViewAsType(source, R.id.ziMuTV, "field 'ziMuTV'", TextView.class);
    // backTapView is a plain View, so only its presence is checked and not its class.
    target.backTapView = Utils.findRequiredView(source, R.id.backTapView, "field 'backTapView'");
    target.zimuBt = Utils.findRequiredViewAsType(source, R.id.zimuBt, "field 'zimuBt'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collectImage, "field 'collectImage'", ImageView.class);
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.moreImage, "field 'moreImage'", ImageView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.sizeImage = Utils.findRequiredViewAsType(source, R.id.sizeImage, "field 'sizeImage'", ImageView.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.maskLayout, "field 'maskLayout'", RelativeLayout.class);
    target.ctView = Utils.findRequiredViewAsType(source, R.id.ctView, "field 'ctView'", RelativeLayout.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.loadProgress, "field 'loadProgress'", ProgressBar.class);
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
    target.transImage = Utils.findRequiredViewAsType(source, R.id.transImage, "field 'transImage'", ImageView.class);
    target.placeholderImg = Utils.findRequiredViewAsType(source, R.id.placeholderImg, "field 'placeholderImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayView target = this.target;
    // A second unbind throws, and clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; later callbacks in VideoPlayView check
    // some of them for null.
    target.surfaceView = null;
    target.ziMuTV = null;
    target.backTapView = null;
    target.zimuBt = null;
    target.backImage = null;
    target.titleTV = null;
    target.collectImage = null;
    target.moreImage = null;
    target.playImage = null;
    target.seekBar = null;
    target.timeTV = null;
    target.sizeImage = null;
    target.maskLayout = null;
    target.ctView = null;
    target.loadProgress = null;
    target.vipImage = null;
    target.transImage = null;
    target.placeholderImg = null;
  }
}
