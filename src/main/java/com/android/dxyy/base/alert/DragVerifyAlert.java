/*
 * Runs a slide-to-verify dialog in which the user drags a handle along a track and must release it
 * where a randomly placed line sits. Pressing the handle picks a new line position through
 * resetPosition. Dragging moves the handle and the target view together within a 270dp track, and
 * the release hands the target's left edge to onDragRelease. A pass runs the callback once and
 * closes the dialog. Five or more failures either close the dialog or, when it is not cancelable,
 * end the process a second later.
 */
package com.android.dxyy.base.alert;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.AppSettingModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Random;

public class DragVerifyAlert extends Dialog implements View.OnTouchListener {
  private Unbinder unbinder;
  /**
   * Right limit of the track in pixels, set from 270dp in onCreate.
   */
  private int maxWidth;
  /**
   * Line position in dp, 50 to 199, picked again on each press.
   */
  private int randomOffset;
  private int downX;
  private boolean cancelable = true;
  /**
   * It is never reset, so every failure after the fifth repeats the toast and then the dismiss or
   * exit.
   */
  private int failCount;

  private ImageView bgImage;
  private RoundedImageView moveView;
  private View lineView;
  private View targetView;

  private VoidCallback verifyCallback;

  public DragVerifyAlert(boolean cancelable, VoidCallback verifyCallback) {
    super(getActivity());
    this.cancelable = cancelable;
    this.verifyCallback = verifyCallback;
  }

  // Passes when the target line lies within 10dp to the right of the released position.
  private void onDragRelease(int downX) {
    // Pixels are converted to dp before the compare; for example, a left edge that converts to
    // 120dp passes for offsets 120 to 130 and fails for 131.
    int value = AppUtils2.pxToDp(downX);
    if (randomOffset < value || randomOffset > value + 10) {
      failCount++;
      if (failCount >= 5) {
        MyTool.showToast("操作频繁，请稍后再试");
        if (cancelable) {
          dismiss();
        } else {
          AppUtils2.runDelayed(1000, tag -> {
            exitApp(tag);
          });
        }
      }
    } else {
      if (verifyCallback != null) {
        verifyCallback.callback();
        verifyCallback = null;
      }
      this.dismiss();
    }

    // After either result the handle and the target return to the start, and the line and the
    // target stay hidden until the next press shows them.
    if (targetView != null && moveView != null && lineView != null) {
      RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
      lp1.setMargins(0, 0, 0, 0);
      targetView.requestLayout();

      RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) moveView.getLayoutParams();
      lp2.setMargins(0, 0, 0, 0);
      moveView.requestLayout();

      lineView.setVisibility(View.GONE);
      targetView.setVisibility(View.GONE);
    }
  }

  private static void exitApp(String tag) {
    System.exit(0);
  }

  private void resetPosition() {
    // nextInt(150) yields 0 to 149, so the line sits 50 to 199dp from the track's left edge.
    randomOffset = new Random().nextInt(150) + 50;
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
    lp.setMargins(AppUtils2.dpToPx(randomOffset), 0, 0, 0);
    lineView.requestLayout();

    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
    lp2.setMargins(0, 0, 0, 0);
    targetView.requestLayout();

    RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) moveView.getLayoutParams();
    lp3.setMargins(0, 0, 0, 0);
    moveView.requestLayout();

    lineView.setVisibility(View.VISIBLE);
    targetView.setVisibility(View.VISIBLE);
  }

  private void setRandomBackground() {
    // Values 1 to 5 pick their own image and 0 falls to the default, so each of the six
    // backgrounds is equally likely.
    int randKey = new Random().nextInt(6);
    switch (randKey) {
      case 1:
        bgImage.setImageResource(R.drawable.yh_bg1);
        break;
      case 2:
        bgImage.setImageResource(R.drawable.yh_bg2);
        break;
      case 3:
        bgImage.setImageResource(R.drawable.yh_bg3);
        break;
      case 4:
        bgImage.setImageResource(R.drawable.yh_bg4);
        break;
      case 5:
        bgImage.setImageResource(R.drawable.yh_bg5);
        break;
      default:
        bgImage.setImageResource(R.drawable.yh_bg0);
        break;
    }
  }

  public static void showVerify(VoidCallback verifyCallback) {
    showVerifyOrCallback(true, verifyCallback);
  }

  public static void showVerifyOrCallback(boolean needVerify, VoidCallback verifyCallback) {
    // When verification is requested but switched off in the app settings, the callback runs at
    // once with no dialog; with needVerify false the dialog is always shown and cannot be
    // cancelled.
    if (needVerify && !AppSettingModel.getModel().isUserDragCheck()) {
      if (verifyCallback != null) verifyCallback.callback();
    } else {
      new DragVerifyAlert(needVerify, verifyCallback).show();
    }
  }

  private static Activity getActivity() {
    Activity vc = ActivityStack.currentActivity;
    if (vc != null) return vc;
    return ActivityStack.getTopActivity();
  }

  @Override
  public void dismiss() {
    unbinder.unbind();
    // Clearing the callback here means a dialog closed by the back key or by failures never runs
    // it.
    verifyCallback = null;
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.drag_verify_alert_view);
    unbinder = ButterKnife.bind(this);
    maxWidth = AppUtils2.dpToPx(270);
    bgImage = findViewById(R.id.bgImage);
    lineView = findViewById(R.id.lineView);
    targetView = findViewById(R.id.targetView);
    moveView = findViewById(R.id.moveView);
    moveView.setOnTouchListener(this);
    setRandomBackground();
    if (getWindow() != null) {
      getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    setCanceledOnTouchOutside(false);
    setCancelable(cancelable);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (view.getId() != R.id.moveView) {
      return true;
    }

    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) motionEvent.getRawX();
        resetPosition();
        break;
      case MotionEvent.ACTION_MOVE:
        int gapX = (int) motionEvent.getRawX() - downX;
        int left = moveView.getLeft() + gapX;
        int right = moveView.getRight() + gapX;

        // The move applies only if the handle stays within 0 to maxWidth, and downX is updated
        // only then, so the distance of a blocked step carries into the next move.
        if (left >= 0 && right <= maxWidth) {
          moveView.layout(left, moveView.getTop(), right, moveView.getBottom());
          targetView.layout(left, targetView.getTop(), targetView.getRight() + gapX, targetView.getBottom());
          downX = (int) motionEvent.getRawX();
        }
        break;
      case MotionEvent.ACTION_UP:
        // Scores the drag by the target view's left edge, which each move keeps equal to the
        // handle's left edge.
        onDragRelease(targetView.getLeft());
        break;
      default:
        break;
    }
    return true;
  }
}
