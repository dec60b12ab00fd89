/*
 * Holds static daka state shared across screens and uploads the minutes studied. uploadDaka sends
 * nothing below 10 minutes or when no user is logged in. On success it stores the server date and
 * the minutes locally, posts a notify event and shows a toast only on the first success of a day,
 * then reports true. daySentences caches the sentences that DakaShareView fetches.
 */
package com.android.dxyy.tab4.daka;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.ResultCallback;
import com.android.dxyy.model.DaySentenceModel;
import com.android.dxyy.model.UserModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DakaManager {

   public static Map<String, String> savedMap = new HashMap<>();
   public static Map<String, String> pendingMap = new HashMap<>();

   /**
    * Null until DakaShareView fetches sentences, then reused by later shares.
    */
   public static List<DaySentenceModel> daySentences;


   //打卡分钟
   public static void uploadDaka(int dakaMinute, ResultCallback callback) {
      // The minimum is 10 minutes; e.g. 9 returns at once, with no request and no callback.
      if (dakaMinute < 10) {
         return;
      }

      if (!UserModel.isLogin()) {
         return;
      }

      MyJSONObject paramJO = new MyJSONObject();
      paramJO.put("dakaMinute", dakaMinute);

      RequestMg.sendRequest(HTTP.UploadDaka, paramJO, new RequestCallback() {
         @Override
         public void success(ResponseModel res) {
            // The previous success date has to be read before it is overwritten just below; it is
            // the only way to tell whether today already had a success.
            String currentTime = LocalManager.getString(LocalManager.DakaSuccessKey, "");
            LocalManager.setString(LocalManager.DakaSuccessKey, DateUtils.formatServiceDate());//保存打卡成功的日期
            LocalManager.setAllInt(LocalManager.PreDakaMinuteKey, dakaMinute);//保存实际打卡分钟


            // The event and toast fire only when the stored date differs from today's, e.g. a
            // second upload on the same day updates the minutes silently.
            if (!currentTime.equals(DateUtils.formatServiceDate())) {
               MessageEvent.postKey(MessageEvent.dakaNotifyKey);

               MyTool.showToast("打卡成功");
            }

            // The callback only runs here; the fail branch is empty, so callers get no result on
            // failure.
            callback.onResult(true);
         }

         @Override
         public void fail(int errorCode, String errorMsg) {
         }
      });

   }
}
