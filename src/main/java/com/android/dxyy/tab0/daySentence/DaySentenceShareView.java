/*
 * Holds the layout for a daily-sentence share poster. fillContent sets the two sentence lines and
 * the QR image, then downloads and fits the poster picture, and calls back only when that
 * succeeds. The view starts invisible, unfocusable and disabled, so it keeps its place in the
 * layout but cannot be seen or tapped.
 */
package com.android.dxyy.tab0.daySentence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.DaySentenceModel;

public class DaySentenceShareView extends BaseView {

    @BindView(R.id.mainV) LinearLayout mainV;
    @BindView(R.id.posterImage) ImageView posterImage;
    @BindView(R.id.enTV) TextView enTV;
    @BindView(R.id.cnTV) TextView cnTV;
    @BindView(R.id.ewmImage) ImageView ewmImage;
    @BindView(R.id.codeTV) TextView codeTV;

    public DaySentenceShareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.day_sentence_share_view);
        setFocusable(false);
        setEnabled(false);
        setVisibility(INVISIBLE);
    }

    /**
     * Returns 330 on tablets and the short side in dp minus 30 elsewhere, for example 330 for a
     * 360 dp phone. This value goes to fitImageView as the target width.
     */
    private int getImageWidth() {
        if (AppUtils2.isPad()) {
            return 330;
        }
        else {
            return AppUtils2.getShortSideDp() - 30;
        }
    }

    public void fillContent(DaySentenceModel model, String ewmPath, VoidCallback callback) {
        // With fewer than two lines, the text views keep whatever they showed before.
        String[] sa = model.getSentence().split("\n");
        if (sa.length >= 2) {
            enTV.setText(sa[0]);
            cnTV.setText(sa[1]);
        }

        if (!StringManager.isEmpty(ewmPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so the decoded bitmap has a quarter of the
            // pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(ewmPath, options);
            ewmImage.setImageBitmap(bitmap);
        }

        loadPoster(model, callback);
    }

    private void loadPoster(DaySentenceModel model, VoidCallback callback) {
        OssManager.downloadFile(OssManager.OssFolder.Other, model.getImg_url(), new SelectListener() {
            @Override public void onTitleClick(String filePath) {
                if (!StringManager.isEmpty(filePath)) {
                    // The callback runs only when the download path is non-empty and posterImage
                    // is still bound. An empty path shows a failure toast, and the caller's poster
                    // is never shown.
                    if (posterImage != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                        MyTool.fitImageView(posterImage, bitmap, getImageWidth());

                        callback.callback();
                    }
                }
                else {
                    MyTool.showToast("分享失败");
                }
            }
            @Override public void onPageSelected(int index) {
            }
        });
    }
}
