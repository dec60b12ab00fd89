/*
 * Prepares a daka share poster. showShare saves the caller's callback and first downloads the ewm
 * image. Once that image is decoded, refreshData uses the cached DakaManager.daySentences, or
 * fetches them when the cache is empty. bindData then picks a random sentence, fills in the text
 * and counts, and loads that sentence's poster image. When the poster is fitted, the saved
 * callback runs. The chain stops with no callback if a download fails or a view is unbound.
 */
package com.android.dxyy.tab4.daka;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.DaySentenceModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.List;
import java.util.Random;

public class DakaShareView extends BaseView {


   @BindView(R.id.posterImage)
   ImageView posterImage;
   @BindView(R.id.detailTV)
   TextView detailTV;
   @BindView(R.id.dayTV)
   TextView dayTV;
   @BindView(R.id.minuteTV)
   TextView minuteTV;
   @BindView(R.id.ewmImage)
   ImageView ewmImage;


   /**
    * The callback from showShare, run once the poster image has been fitted.
    */
   private VoidCallback callback;


   public DakaShareView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);

      initUI(R.layout.daka_share_layout);
      this.setFocusable(false);
      this.setEnabled(false);
      // INVISIBLE keeps the view in the layout while hidden, and together with the two lines above
      // it takes no focus or input.
      this.setVisibility(INVISIBLE);
   }


   private int getImageWidth() {
      if (AppUtils2.isPad()) {
         // Pads use a fixed width of 360; other devices use their short side in dp. fitImageView
         // sizes the poster to this width.
         return 360;
      } else {
         return AppUtils2.getShortSideDp();
      }
   }


   /**
    * This parameter shadows the field; here it is the lambda from showShare that continues with
    * refreshData.
    */
   private void loadEwmImage(VoidCallback callback) {
      AppSettingModel setModel = AppSettingModel.getModel();

      OssManager.downloadFile(OssManager.OssFolder.Other, setModel.getEwmImage(), new SelectListener() {
         @Override
         public void onTitleClick(String title) {
            // downloadFile reports the local file path through onTitleClick, and an empty path
            // means the download failed.
            if (!StringManager.isEmpty(title)) {
               // If the view has been unbound, nothing is shown and the chain stops without
               // calling back.
               if (ewmImage != null) {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  // A sample size of 2 decodes at half the width and height, e.g. 800x800 becomes
                  // 400x400, a quarter of the pixels.
                  options.inSampleSize = 2;
                  Bitmap bitmap = BitmapFactory.decodeFile(title,
                          options);

                  ewmImage.setImageBitmap(bitmap);
                  callback.callback();
               }
            } else {
               // After a failure only a toast appears; refreshData is not reached.
               MyTool.showToast("请求失败");
            }
         }


         @Override
         public void onPageSelected(int position) {

         }
      });
   }


   private void loadPosterImage(DaySentenceModel model) {
      OssManager.downloadFile(OssManager.OssFolder.Other,
              model.getImg_url(),
              new SelectListener() {
                 @Override
                 public void onTitleClick(String title) {
                    // Unlike the ewm image, an empty path here fails silently, and the caller's
                    // callback is never run.
                    if (!StringManager.isEmpty(title)) {
                       if (posterImage != null) {
                          BitmapFactory.Options options = new BitmapFactory.Options();
                          options.inSampleSize = 2;
                          Bitmap bitmap = BitmapFactory.decodeFile(title,
                                  options);

                          MyTool.fitImageView(posterImage, bitmap, getImageWidth());

                          callback.callback();
                       }
                    }
                 }


                 @Override
                 public void onPageSelected(int position) {

                 }
              });
   }


   private void bindData() {
      List<DaySentenceModel> sentences = DakaManager.daySentences;
      // Returns when unbound or when there are no sentences, e.g. when the server sent an empty
      // list; the callback then never runs.
      if (posterImage == null || sentences == null || sentences.isEmpty()) {
         return;
      }

      Random random = new Random();
      // nextInt(size) returns 0 to size-1, e.g. 5 sentences give an index from 0 to 4.
      DaySentenceModel sentence = sentences.get(random.nextInt(sentences.size()));

      String[] detailArray = sentence.getSentence().split("\n");
      // Only the first line is used, and only when there are at least two; e.g. "A\nB" shows "A",
      // while a single-line sentence leaves the earlier text.
      if (detailArray.length >= 2) {
         detailTV.setText(detailArray[0]);
      }

      dayTV.setText("" + UserModel.user.getDakaDays());
      minuteTV.setText("" + StudyTimeData.getTodayMinutes());

      loadPosterImage(sentence);
   }


   private void refreshData() {
      loadSentences();
   }


   private void loadSentences() {
      List<DaySentenceModel> sentences = DakaManager.daySentences;
      if (sentences != null && sentences.size() > 0) {
         bindData();
      } else {
         // The fetch happens only when the cache is null or empty, and the result is stored in
         // DakaManager.daySentences so later shares skip it.
         RequestMg.sendRequest(HTTP.GetRandomDaySentence, null, new RequestCallback() {
            @Override
            public void success(ResponseModel res) {
               List<DaySentenceModel> array = res.getList(DaySentenceModel[].class);

               DakaManager.daySentences = array;

               bindData();
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
               MyTool.showToast("请求失败");
            }
         });
      }
   }


   public void showShare(VoidCallback callback) {
      this.callback = callback;

      // The ewm image must finish first; its callback is what starts the sentence and poster
      // loading.
      loadEwmImage(() -> refreshData());
   }


}
