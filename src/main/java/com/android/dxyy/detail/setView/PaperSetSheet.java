/*
 * Builds the reading settings sheet for one section: a brightness bar, a font size bar, eight
 * color themes, a link to the font picker, and either the video or the paper share header. Stored
 * values under LightKey and FontSizeKey set the starting position of each ProgressCell. Each cell
 * reports its progress as a string only when a drag ends; that value is then saved and applied.
 * Theme taps and font size changes post mainStyleNotify so other views can restyle. Brightness is
 * applied directly to the top activity.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;

public class PaperSetSheet extends BaseView {
    @BindView(R.id.lightProgress)
    ProgressCell lightProgress;
    @BindView(R.id.themeWhite)
    ImageView themeWhite;
    @BindView(R.id.themeYellow)
    ImageView themeYellow;
    @BindView(R.id.themePurple)
    ImageView themePurple;
    @BindView(R.id.themeBlue)
    ImageView themeBlue;
    @BindView(R.id.themeGreen)
    ImageView themeGreen;
    @BindView(R.id.themePink)
    ImageView themePink;
    @BindView(R.id.themeGray)
    ImageView themeGray;
    @BindView(R.id.themeDark)
    ImageView themeDark;
    @BindView(R.id.fontProgress)
    ProgressCell fontProgress;
    @BindView(R.id.sizeLayout)
    LinearLayout sizeLayout;
    @BindView(R.id.fontSetTV)
    TextView fontSetTV;

    @BindView(R.id.paperHeader)
    PaperSetHeader paperHeader;

    @BindView(R.id.videoHeader)
    VideoSetHeader videoHeader;

    private SectionModel section;

    public PaperSetSheet(Context context, SectionModel section) {
        super(context);
        this.initUI(R.layout.paper_set_sheet_view);

        // section is assigned before initListeners because updateHeader, called at the end of
        // initListeners, reads it.
        this.section = section;
        this.initListeners();

    }

    private void initListeners() {
        // One stateless listener instance is shared by all eight theme icons.
        ThemeClickListener clickListener = new ThemeClickListener();
        themeWhite.setOnClickListener(clickListener);
        themeYellow.setOnClickListener(clickListener);
        themePurple.setOnClickListener(clickListener);
        themeBlue.setOnClickListener(clickListener);
        themeGreen.setOnClickListener(clickListener);
        themePink.setOnClickListener(clickListener);
        themeGray.setOnClickListener(clickListener);
        themeDark.setOnClickListener(clickListener);
        fontSetTV.setOnClickListener(this);

        // Brightness defaults to 100 when nothing has been stored.
        int light = LocalManager.getInt(LocalManager.LightKey, 100);
        this.lightProgress.setProgress(light);
        this.lightProgress.setTapCallback(this::onLightTapped);

        // each font size step above the default is 10 progress units
        int fontSize = LocalManager.getInt(LocalManager.FontSizeKey, StartupManager.defaultFontSize);
        // Example: a stored size two steps above the default gives progress 20, and the default
        // itself gives 0.
        this.fontProgress.setProgress((fontSize - StartupManager.defaultFontSize) * 10);
        this.fontProgress.setTapCallback(this::onFontSizeTapped);

        this.updateHeader();
    }

    private void saveFontSize(String progress) {
        int value = Integer.parseInt(progress);
        // Integer division drops part steps and reverses the scaling in initListeners. For
        // example, progress 25 gives 2 steps, so the saved size is the default plus 2.
        value = value / 10;
        value += StartupManager.defaultFontSize;

        LocalManager.setInt(LocalManager.FontSizeKey, value);
        // loadFontSize runs after the write, so StartupManager reads the new size before
        // mainStyleNotify reaches listeners.
        StartupManager.getInstance().loadFontSize();
        MessageEvent.postKey(MessageEvent.mainStyleNotify);
    }

    private void updateHeader() {
        // A non-empty mp4 url selects the video header; otherwise the paper header is used. Only
        // the chosen header is made visible here.
        if(!StringManager.isEmpty(section.getMp4_url())){
            videoHeader.setVisibility(VISIBLE);
            videoHeader.bindSection(section);
        } else {
            paperHeader.setVisibility(VISIBLE);
            paperHeader.setSection(section);
        }
    }

    private void onLightTapped(String lightProgress) {
        saveLight(lightProgress);
    }

    private void onFontSizeTapped(String progress) {
        saveFontSize(progress);
    }

    /**
     * The listener is static and keeps no state; the theme key comes from the tapped view.
     */
    private static class ThemeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // the theme key is stored in the view's tag
            String themeKey = v.getTag().toString();
            LocalManager.setString(LocalManager.MainStyleKey, themeKey);
            MessageEvent.postKey(MessageEvent.mainStyleNotify);
        }
    }

    /**
     * 保存亮度
     */
    private void saveLight(String lightProgress) {
        // The string is the SeekBar progress that ProgressCell passes to its callback, so it
        // parses as an integer.
        int light = Integer.parseInt(lightProgress);
        LocalManager.setInt(LocalManager.LightKey, light);

        // The new brightness is applied to the activity currently on top of ActivityStack.
        ActivityStack.getTopActivity().setLight(light);
    }

    private void showFontSheet() {
        FontSheetView sheetView = new FontSheetView(mContext);

        SGMSheetView sheet = new SGMSheetView(sheetView);
        sheet.show();
    }

    @Override
    public void onClick(View v) {
        // The current sheet is dismissed first, and then the font picker opens in a new sheet.
        if (v.getId() == R.id.fontSetTV) {
            SGMSheetView.dismissCurrent();
            this.showFontSheet();
        }
    }
}
