/*
 * Wraps a LineWaveVoiceView inflated from line_wave_container_view, and starts and stops its
 * sampling from a MediaRecorder. startWave also makes the container visible, while stopWave only
 * resets the bars and leaves visibility as it is.
 */
package com.android.dxyy.kouYu.animate;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class LineWaveContainer extends BaseView {


    private LineWaveVoiceView waveView;


    public LineWaveContainer(Context context) {
        super(context);
        initUI(R.layout.line_wave_container_view);
        waveView = findViewById(R.id.waveView);
    }

    public LineWaveContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.line_wave_container_view);
        waveView = findViewById(R.id.waveView);
    }

    public void startWave(MediaRecorder recorder){
        waveView.start(recorder);
        setVisibility(View.VISIBLE);
    }

    public void stopWave(){
        waveView.stop();
    }




}
