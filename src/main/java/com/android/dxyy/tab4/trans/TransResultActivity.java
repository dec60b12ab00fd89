/*
 * Shows a translated text passed in param0, copies it to the clipboard, and reads it aloud on tap.
 * The speech URL uses the language code from param1, the audio is downloaded through OssManager to
 * an mp3 named by the URL's MD5, and the local file is played. Playback stops in onStop.
 */
package com.android.dxyy.tab4.trans;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;

import java.net.URLEncoder;

public class TransResultActivity extends BaseActivity {

    @BindView(R.id.ctTV)
    TextView ctTV;
    @BindView(R.id.voiceView)
    BorderTextView voiceView;
    /**
     * Starts as EN and is replaced in onCreate from param1.
     */
    private TransType transType = TransType.EN;

    /**
     * Returns "" when reading or encoding the text throws; voiceTap treats that as a playback
     * failure.
     */
    private String getUrl() {
        try {
            String text = getParam().getParam0();
            return String.format(HTTP.BaiduTtsUrl + "?lan=%s&text=%s&spd=3", transType.getVoiceType(), URLEncoder.encode(text, "utf-8"));
        } catch (Exception e) {
            return "";
        }
    }

    private void voiceTap() {
        String url = getUrl();
        if (StringManager.isEmpty(url)) {
            MyTool.showToast("播放失败");
            return;
        }
        // The object key is derived from the URL, so the same text and language always map to the
        // same file name.
        OssManager.downloadUrl(url, OssManager.buildObjectKey(OssManager.OssFolder.Other, StringManager.MD5(url) + ".mp3"), new SelectListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onTitleClick(String path) {
                // The downloaded file path arrives through onTitleClick; an empty path means the
                // download failed.
                if (!StringManager.isEmpty(path)) {
                    VoicePlayer.getInstance().playLocalFromStart(path, state -> {
                    });
                } else {
                    MyTool.showToast("播放失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voiceView) {
            voiceTap();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_trans_result);

        navView.setTitle("翻译结果");
        // getType falls back to ZH when param1 matches no language code.
        transType = TransType.getType(getParam().getParam1());
        ctTV.setText(getParam().getParam0());

        voiceView.setOnClickListener(this);

        AppUtils2.copyToClipboard(this, getParam().getParam0());
    }

    @Override
    protected void onStop() {
        super.onStop();
        VoicePlayer.getInstance().stopAll();
    }

}
