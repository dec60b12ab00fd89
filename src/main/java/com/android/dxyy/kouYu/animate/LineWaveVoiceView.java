/*
 * Draws a live recording level meter: 16 rounded bars mirrored on each side of the view's centre,
 * with a margin-wide gap between the two inner bars. start takes a MediaRecorder and runs a loop
 * on the shared cached pool that samples its peak amplitude every 100 ms, pushes it to the front
 * of the amplitude list and requests a redraw. addAmplitude, start, stop and onDraw are
 * synchronized on the view, so the list is not changed mid-draw. stop ends the loop and flattens
 * every bar back to height LINE_GAP.
 */
package com.android.dxyy.kouYu.animate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.manager.AppUtils2;

import java.util.LinkedList;
import java.util.List;

public class LineWaveVoiceView extends View {

    private static final int DEFAULT_STROKE_WIDTH = 9;
    private static final int LINE_GAP = 2;
    private static final int BAR_COUNT = 16;
    private static final int UPDATE_INTERVAL = 100;
    /**
     * Resting heights: every bar starts at LINE_GAP units and is reset to it. Heights are
     * multiplied by lineWidth when drawn.
     */
    private static final int[] BAR_HEIGHTS = new int[]{LINE_GAP, LINE_GAP, LINE_GAP, LINE_GAP,
            LINE_GAP, LINE_GAP, LINE_GAP, LINE_GAP,
            LINE_GAP, LINE_GAP, LINE_GAP, LINE_GAP,
            LINE_GAP, LINE_GAP, LINE_GAP, LINE_GAP};




    private Paint paint;
    private float lineWidth;
    private int waveColor;

    private boolean recording = false;
    private Runnable sampleTask;
    private MediaRecorder recorder;
    private final RectF rightRect = new RectF();
    private final RectF leftRect = new RectF();

    /**
     * Index 0 holds the newest sample and is drawn as the innermost bar on each side, so older
     * samples move outward.
     */
    private final LinkedList<Integer> amplitudes = new LinkedList<>();

    private final int margin = AppUtils2.dpToPx(50);

    public LineWaveVoiceView(Context context) {
        super(context);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        fillList(amplitudes, BAR_HEIGHTS);

        sampleTask = new Runnable() {
            @Override
            public void run() {
                // The loop runs until stop clears recording, and then the task returns.
                while (recording) {
                    addAmplitude();
                    try {
                        Thread.sleep(UPDATE_INTERVAL);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    postInvalidate();
                }
            }
        };

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineWaveVoiceView);
        // Falls back to a dark gray colour and a 9 px bar width when the attributes are not set.
        waveColor = ta.getColor(0, Color.parseColor("#333333"));
        lineWidth = ta.getDimension(1, DEFAULT_STROKE_WIDTH);
        ta.recycle();
    }

    // Pushes the newest amplitude to the front and drops the oldest bar
    private synchronized void addAmplitude() {
        // Maps the recorder's peak (0..32767) to 2..16 units. For example, a peak of 16384 gives
        // 0.5, then 0.5*14 rounds to 7, plus LINE_GAP gives 9 units.
        float maxAmplitude = getMaxAmplitude();
        int amplitude = Math.round(maxAmplitude * 14) + LINE_GAP;
        amplitudes.add(0, amplitude);
        // Dropping the oldest entry keeps the list at 16, the number of bars onDraw reads.
        amplitudes.removeLast();
    }

    private void fillList(List<Integer> list, int[] values) {

        list.clear();
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }
    }

    private float getMaxAmplitude() {
        if (null != recorder) {
            // MediaRecorder reports the peak since its previous call, so each sample covers the
            // last 100 ms. With no recorder this returns 0, which leaves the bars at minimum
            // height.
            return recorder.getMaxAmplitude() * 1.0f / 32768;
        }
        return 0;
    }

    public synchronized void start(final MediaRecorder recorder) {

        // recording must be true before the task is queued, or the loop would exit at once.
        recording = true;
        this.recorder = recorder;
        ExecutorManager.getInstance().getCachedPool().execute(sampleTask);
    }

    public synchronized void stop() {
        recording = false;
        fillList(amplitudes, BAR_HEIGHTS);
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int maxWidth = getWidth();
        int maxHeight = getHeight();
        int xOrigin = maxWidth / 2;
        int yCenter = maxHeight / 2;


        paint.setStrokeWidth(0);
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        for (int i = 0; i < BAR_HEIGHTS.length; i++) {
            // Each right-side bar is lineWidth wide and followed by a lineWidth gap, starting
            // margin/2 + lineWidth right of centre. For example, with lineWidth 9 and margin/2 =
            // 50, bar 0 spans 59..68 and bar 1 spans 77..86 from the centre.
            rightRect.left = xOrigin + (i * lineWidth * 2) + margin/2 + lineWidth;
            // Bar height is amplitude units times lineWidth, centred on yCenter; 9 units at width
            // 9 give an 81 px bar.
            rightRect.top = yCenter - (amplitudes.get(i) * lineWidth) / 2;
            rightRect.right = xOrigin + (lineWidth * 2) + (i * lineWidth * 2) + margin/2 ;
            rightRect.bottom = yCenter + (amplitudes.get(i) * lineWidth) / 2;
            canvas.drawRoundRect(rightRect, 6f,6f, paint);

            // Mirrors the right bar about xOrigin, so in the same example bar 0 spans
            // centre-68..centre-59.
            leftRect.left = xOrigin - ((i * lineWidth * 2) + margin/2 + lineWidth * 2);
            leftRect.top = yCenter - (amplitudes.get(i) * lineWidth) / 2;
            leftRect.right = xOrigin - ((i * lineWidth * 2) + margin/2 + lineWidth);
            leftRect.bottom = yCenter + (amplitudes.get(i) * lineWidth) / 2;
            canvas.drawRoundRect(leftRect, 6f,6f, paint);
        }
    }
}
