/*
 * A labeled row with a SeekBar between two copies of the same icon. It reports the bar's progress
 * as a decimal string to tapCallback when the user finishes a drag. The title and icon come from
 * the ProgressCell styleable attributes given in the layout.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.StringCallback;

public class ProgressCell extends BaseView {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.leftImage)
    ImageView leftImage;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.rightImage)
    ImageView rightImage;

    public ProgressCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.progress_cell_view);

        // attrs is null only when the cell is built in code; the title and icons then keep the
        // values from the inflated layout.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressCell);

            String title = a.getString(R.styleable.ProgressCell_title);
            titleTV.setText(title);

            Drawable image = a.getDrawable(R.styleable.ProgressCell_image);
            if (image != null) {
                leftImage.setImageDrawable(image);
                // mutate() separates this drawable's state from others loaded from the same
                // resource, so the gray tint does not affect them.
                leftImage.getDrawable().mutate().setTint(Color.parseColor("#333333"));
                rightImage.setImageDrawable(image);
                rightImage.getDrawable().mutate().setTint(Color.parseColor("#333333"));
            }
            // The TypedArray must be recycled after its values are read.
            a.recycle();
        }

        //设置进度条改变的事件的监听
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag reports. Movement during the drag does not, and
                // setProgress from code does not trigger the callback.
                notifyTapCallback();
            }
        });
    }

    private void notifyTapCallback() {
        // The callback is copied into a local before the null check, so the same reference is both
        // checked and called.
        StringCallback tapCallback = this.tapCallback;
        if (tapCallback != null) {
            // The progress becomes its decimal text; for example, 40 is passed as "40".
            tapCallback.accept(this.seekBar.getProgress() + "");
        }
    }

    public void setProgress(int progress) {
        // Sets the bar without notifying tapCallback; PaperSetSheet uses this to load stored
        // values.
        this.seekBar.setProgress(progress);
    }
}
