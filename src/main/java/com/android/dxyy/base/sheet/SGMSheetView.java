/*
 * Shows a BaseView as a sheet on one edge of the top activity's relativeBack container, above a
 * dimming alphaView, and animates it out again. setup inflates the sheet layout, places
 * contentView in ctView aligned to the SheetConfig edge and sends tapView clicks to onClick. show
 * attaches the sheet and plays the entrance animation. dismiss fires finishCallback, plays the
 * reverse animation and removes the sheet when that animation ends. getTag always returns TAG,
 * which is how findSheet and dismissCurrent find an open sheet. Tap callbacks set on the sheet go
 * to contentView.
 */
package com.android.dxyy.base.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.PairCallback;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.other.TripleCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;

public class SGMSheetView extends BaseView {

    /**
     * findSheet compares each child's tag string with this value; it is static, so every sheet
     * shares it.
     */
    public static String TAG = "SheetTag";

    /**
     * Filled from the inflated layout by SGMSheetView_ViewBinding; setup uses these fields right
     * after initUI, so binding has to happen inside it.
     */
    @BindView(R.id.alphaView)
    public View alphaView;
    @BindView(R.id.tapView)
    public View tapView;
    @BindView(R.id.ctView)
    public RelativeLayout ctView;

    /**
     * Receives "success" at the start of dismiss, before the exit animation runs.
     */
    public StringCallback finishCallback;
    public BaseView contentView;
    public SheetConfig sheetParams;


    /**
     * When isCancelable is true the dim layer is hidden here and is never faded in or out.
     */
    private void setup(BaseView contentView, SheetConfig params) {
        this.initUI(R.layout.base_sheet_layout);
        this.contentView = contentView;
        this.sheetParams = params;

        this.ctView.addView(contentView);
        // Clickable content consumes taps on it, so they don't fall through to views beneath it.
        this.contentView.setClickable(true);
        this.tapView.setOnClickListener(this);
        if (params.isCancelable()) {
            this.alphaView.setVisibility(GONE);
        }

        // Wraps content in both directions and aligns it to the configured edge; for example, UP
        // with size 44 adds the ALIGN_PARENT_TOP rule and a top margin of dpToPx(44).
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (params.getEdge() == SheetConfig.SheetEdge.RIGHT) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (params.getEdge() == SheetConfig.SheetEdge.LEFT) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (params.getEdge() == SheetConfig.SheetEdge.BOTTOM) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (params.getEdge() == SheetConfig.SheetEdge.UP) {
            lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // A positive size is only used with UP, where it also switches show and dismiss from
            // sliding to scaling.
            if (params.getSize() > 0) {
                lay.topMargin = AppUtils2.dpToPx(params.getSize());
            }
        }
        this.contentView.setLayoutParams(lay);
    }

    // 清除当前SheetView
    public static void dismissCurrent() {
        // Looks only in the activity on top of ActivityStack; does nothing when no sheet is found
        // there.
        SGMSheetView currentSheet = SGMSheetView.findSheet(ActivityStack.getTopActivity());
        if (currentSheet != null) {
            currentSheet.dismiss();
        }
    }

    /**
     * Returns the first view from MyTool.getSubviews(relativeBack) whose tag string equals TAG, or
     * null when none matches.
     */
    public static SGMSheetView findSheet(BaseActivity activity) {
        for (View subview : MyTool.getSubviews(activity.relativeBack)) {
            Object subTag = subview.getTag();
            if (subTag != null) {
                String subTagStr = subTag.toString();
                if (TAG.equals(subTagStr)) {
                    return (SGMSheetView) subview;
                }
            }
        }
        return null;
    }


    /**
     * The sheet is built with the top activity as context and the default SheetConfig.
     */
    public SGMSheetView(BaseView contentView) {
        super(ActivityStack.getTopActivity());
        this.setup(contentView, SheetConfig.createDefault());
    }

    public SGMSheetView(BaseView contentView, SheetConfig sheetParams) {
        super(ActivityStack.getTopActivity());
        this.setup(contentView, sheetParams);
    }

    @Override
    public Object getTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        // When the config is draggable, tapping tapView doesn't dismiss the sheet.
        if (v.getId() == R.id.tapView && !this.sheetParams.isDraggable()) {
            this.dismiss();
        }
    }

    /**
     * Each edge plays the inverse of its entrance animation, and only its end listener removes the
     * sheet; an edge outside the four handled leaves the sheet attached.
     */
    public void dismiss() {
        if (finishCallback != null) {
            finishCallback.accept("success");
        }
        // Fades the dim layer out only in the non-cancelable case, where show faded it in.
        if (!this.sheetParams.isCancelable()) {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(250);
            anim.setFillAfter(true);
            this.alphaView.startAnimation(anim);
        }

        if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.RIGHT) {
            // Slides from the resting position to one full own width to the right; fill-after
            // keeps it off screen until removal.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            // The 255 ms slide outlasts the 250 ms fade started in the same call, so the dim layer
            // is gone before removeFromParent runs.
            anim.setDuration(255);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SGMSheetView.this.removeFromParent();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.LEFT) {
            // Mirror of the RIGHT case, moving one full width to the left.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.setDuration(255);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SGMSheetView.this.removeFromParent();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.BOTTOM) {
            // Moves down by the content's own height, off the bottom edge.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            anim.setDuration(255);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SGMSheetView.this.removeFromParent();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.UP) {
            // Size 0 slides up by the content's own height; a positive size scales instead so the
            // content folds toward its top margin.
            if (this.sheetParams.getSize() == 0) {
                TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                anim.setDuration(255);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        SGMSheetView.this.removeFromParent();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                this.contentView.startAnimation(anim);
            } else {
                // Height scales from 1 to 0 around a pivot at the horizontal centre and the top
                // edge, keeping the top anchored below the margin.
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                anim.setDuration(250);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        SGMSheetView.this.removeFromParent();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                this.contentView.startAnimation(anim);
            }
        }
    }


    @Override
    public void setTapCallback(StringCallback callback) {
        if (this.contentView != null) {
            this.contentView.setTapCallback(callback);
        }
    }

    @Override
    public void setTapCallback2(PairCallback callback) {
        if (this.contentView != null) {
            this.contentView.setTapCallback2(callback);
        }
    }

    @Override
    public void setTapCallback3(TripleCallback callback) {
        if (this.contentView != null) {
            this.contentView.setTapCallback3(callback);
        }
    }

    /**
     * Removes from the parent it was added to in show, whichever activity is on top now.
     */
    private void removeFromParent() {
        // Clears the sheet's own children, then detaches it only when its parent is a ViewGroup,
        // so a sheet that is already detached is left alone.
        this.removeAllViews();
        if (this.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
    }

    /**
     * Adds the sheet to whichever activity is on top when show runs, which can differ from the one
     * used as its context at construction.
     */
    public void show() {
        BaseActivity baseActvity = ActivityStack.getTopActivity();
        baseActvity.relativeBack.addView(this);
        baseActvity.bringLightViewTop();
        // Only the non-cancelable case shows and fades in the dim layer, matching dismiss.
        if (!this.sheetParams.isCancelable()) {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(250);
            anim.setFillAfter(true);
            this.alphaView.startAnimation(anim);
        }

        //TranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue)
        //RELATIVE_TO_SELF表示相对于自身
        //toXValue = 1.0f表示完全移动到右侧
        if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.RIGHT) {
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.setDuration(250);
            anim.setFillAfter(true);
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.LEFT) {
            // Starts one full own width to the left and slides to its aligned place.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.setDuration(250);
            anim.setFillAfter(true);
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.BOTTOM) {
            // Starts one own height below its place and slides up into view.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            anim.setDuration(250);
            anim.setFillAfter(true);
            this.contentView.startAnimation(anim);
        } else if (this.sheetParams.getEdge() == SheetConfig.SheetEdge.UP) {
            // Size 0 drops in from one own height above; a positive size grows the height from 0
            // to 1 from the top edge, below the margin set in setup.
            if (this.sheetParams.getSize() == 0) {
                TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                anim.setDuration(250);
                anim.setFillAfter(true);
                this.contentView.startAnimation(anim);
            } else {
                ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                anim.setDuration(250);
                anim.setFillAfter(true);
                this.contentView.startAnimation(anim);
            }
        }
    }
}
