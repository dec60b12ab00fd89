/*
 * Hidden, non-interactive view that builds a monthly daka share poster. showCalendar resets its
 * counters and reads the month's cached JSON from DakaManager.savedMap. It shows the record count
 * and summed minutes, draws a snapshot of the given view into calendarImage, then downloads the
 * settings' ewmImage file. The caller's callback runs only after that file decodes into ewmImage,
 * so the poster is complete before sharing.
 */
package com.android.dxyy.tab4.daka;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.DakaModel;

import java.util.List;
import java.util.Locale;

public class DakaShareCalendar extends BaseView {
    @BindView(R.id.titleTV) TextView titleTV;
    @BindView(R.id.dayTV) TextView dayTV;
    @BindView(R.id.minuteTV) TextView minuteTV;
    @BindView(R.id.ewmImage) ImageView ewmImage;
    @BindView(R.id.calendarImage) ImageView calendarImage;
    private int totalMinutes = 0;
    private int dakaCount;
    private VoidCallback callback;

    public DakaShareCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.daka_share_calendar_layout);
        // It stays invisible and takes neither focus nor input; it exists only to be captured as a
        // poster.
        setFocusable(false);
        setEnabled(false);
        setVisibility(INVISIBLE);
    }

    private int getImageWidth(){
        if(AppUtils2.isPad()){
            // Tablets use a fixed 300, and phones use the short screen side in dp minus 40, e.g.
            // 360 gives 320.
            return 300;
        }

        return AppUtils2.getShortSideDp() - 40;
    }

    private void loadQrCode(){
        AppSettingModel model = AppSettingModel.getModel();
        OssManager.downloadFile(OssManager.OssFolder.Other, model.getEwmImage(), new SelectListener() {
            @Override
            public void onTitleClick(String path) {
                // An empty path means the download failed: a toast is shown and the callback is
                // not called.
                if(!StringManager.isEmpty(path)){
                    if(ewmImage != null){
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 decodes at half the width and height, a quarter of
                        // the pixels.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(path,options);
                        ewmImage.setImageBitmap(bitmap);
                        // callback is set by showCalendar, so loadQrCode must only run from there.
                        callback.callback();
                    }
                }else {
                    MyTool.showToast("请求失败");
                }
            }

            @Override
            public void onPageSelected(int n) {

            }
        });
    }

    public void showCalendar(View view,int year,int month,VoidCallback callback){
        this.callback = null;
        this.callback = callback;
        // The counters are reset on each call, so repeated shares don't add up totals.
        dakaCount = 0;
        totalMinutes = 0;
        calendarImage.setImageBitmap(null);

        titleTV.setText(String.format(Locale.CHINA,"%d年%d月份打卡记录",year,month));
        String dateStr = String.format(Locale.CHINA,"%d-%02d",year,month);
        // Reads savedMap, not the pendingMap used by DakaGrideView; a missing or empty entry
        // leaves both totals at 0.
        String json = DakaManager.savedMap.get(dateStr);
        if(json != null && json.length() > 0){
            List<DakaModel> models = StringManager.getList(DakaModel[].class,json);
            if(models != null && models.size() > 0){
                for(DakaModel model : models){
                    // Each record adds one to the count and its minutes to the total, e.g. records
                    // of 20 and 35 minutes give 2 and 55.
                    dakaCount ++;
                    totalMinutes += model.getDakaMinute();
                }
            }
        }
        dayTV.setText(dakaCount + "");
        minuteTV.setText(totalMinutes + "");
        // The passed view is captured as a bitmap at call time and scaled into calendarImage at
        // getImageWidth().
        Bitmap bitmap = MyTool.getBitmapFromView(view);
        MyTool.fitImageView(calendarImage,bitmap,getImageWidth());
        loadQrCode();
    }
}
