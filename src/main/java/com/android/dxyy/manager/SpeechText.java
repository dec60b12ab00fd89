/*
 * Prepares text for speech. splitText breaks long text into pieces at punctuation.
 * fetchSpeechAudio turns one piece into a local mp3 path, either from a cached file named after
 * the MD5 of the URL-encoded text or by downloading it from the TTS endpoint first.
 */
package com.android.dxyy.manager;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeechText {
    public static List<String> splitText(String s) {
        List<String> listTxt = new ArrayList<>();
        if (StringManager.isEmpty(s)) {
            return listTxt;
        }
        // Text under 300 characters stays one piece. At 300 or more it is cut at each listed mark
        // and the marks are dropped. The result comes from Arrays.asList and is fixed-size.
        if (s.length() < 300) {
            listTxt.add(s);
        } else {
            String regex = "[.;?!。；:：]";
            String[] arrList = s.split(regex);
            String[] arr = arrList.clone();
            listTxt = Arrays.asList(arr);
        }
        return listTxt;
    }

    public static void fetchSpeechAudio(String inputText, StringCallback callback) {
        if (StringManager.isEmpty(inputText)) {
            callback.accept("");
            return;
        }
        try {
            inputText = URLEncoder.encode(inputText, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The MD5 is taken of the encoded text, so the same text always maps to the same cache
        // file. Empty input gets "" without any lookup.
        String fileName = StringManager.MD5(inputText) + ".mp3";
        String filePath = OssManager.buildObjectKey(OssManager.OssFolder.Other, fileName);
        if (AppUtils2.fileExists(filePath)) {
            callback.accept(filePath);
        } else {
            // 下载语音到本地后回调下载结果
            String url = String.format(HTTP.BaiduTtsUrl + "?lan=uk&text=%s&spd=3", inputText);
            OssManager.downloadUrl(url, filePath, new SelectListener() {
                @Override
                public void onTitleClick(String result) {
                    if (callback != null) {
                        callback.accept(result);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }
            });
        }
    }
}
