/*
 * Binds VideoDetailActivity's four @BindView fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.android.dxyy.detail.videoDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.videoDetail.play.VideoPlayView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Both finder calls throw if the id is absent from the layout, and the typed form also throws
    // when the view is of another class, so a bad layout fails at bind time.
    target.playView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playView'", VideoPlayView.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.statusV = Utils.findRequiredView(source, R.id.statusV, "field 'statusV'");
    target.leftV = Utils.findRequiredView(source, R.id.leftV, "field 'leftV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Unbinding works once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's playView null checks in onPause and onResume skip their work.
    target.playView = null;
    target.pagerView = null;
    target.statusV = null;
    target.leftV = null;
  }
}
