/*
 * Bottom sheet offering share targets plus a save option, built from share_sheet_layout and shown
 * through SGMSheetView on the top activity. The static show methods create the sheet, attach a
 * ShareCallback and optionally hide the save row. Each tap goes through processTap, which maps the
 * tapped row to a SharePlatformType, reports it through the callback and then dismisses the
 * current sheet.
 */
package com.android.dxyy.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;

public class ShareSheet extends BaseView {

    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.downloadLayout)
    LinearLayout downloadLayout;
    @BindView(R.id.kongJianLayout)
    LinearLayout kongJianLayout;
    @BindView(R.id.pyqLayout)
    LinearLayout pyqLayout;
    @BindView(R.id.qqLayout)
    LinearLayout qqLayout;
    @BindView(R.id.title0)
    TextView title0;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.weiXinLayout)
    LinearLayout weiXinLayout;
    private ShareCallback callback;

    public ShareSheet(Context context) {
        super(context);
        bindUI();
    }

    public ShareSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindUI();
    }

    /**
     * The bound view fields are used straight after initUI, so the layout must contain every id
     * they are bound to. Every row and the cancel text share this view as click listener, which
     * routes taps to processTap.
     */
    private void bindUI() {
        initUI(R.layout.share_sheet_layout);
        setBackgroundColor(ColorTheme.getCurrent().d);
        cancelTV.setTextColor(ColorTheme.getCurrent().f);
        title0.setTextColor(ColorTheme.getCurrent().g);
        title1.setTextColor(ColorTheme.getCurrent().g);
        title2.setTextColor(ColorTheme.getCurrent().g);
        title3.setTextColor(ColorTheme.getCurrent().g);
        title4.setTextColor(ColorTheme.getCurrent().g);
        weiXinLayout.setOnClickListener(this);
        pyqLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        kongJianLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
    }

    public static void show(ShareCallback callback) {
        show(callback, true);
    }
    /**
     * hideDownload runs before the sheet is shown, so a sheet without the save row never appears
     * with it. The callback is set here before any tap can arrive, because processTap calls it
     * without a null check.
     */
    public static void show(ShareCallback callback, boolean canDownload) {
        BaseActivity activity = ActivityStack.getTopActivity();
        ShareSheet sheet = new ShareSheet(activity);
        sheet.setShareCallback(callback);
        if (!canDownload) {
            sheet.hideDownload();
        }
        new SGMSheetView(sheet).show();
    }

    /**
     * A platform row whose AppUtils2 check fails shows an install prompt, dismisses the sheet and
     * returns without calling the callback. Rows that pass the check report their type and then
     * fall through to the common dismiss at the end. The cancel text matches no branch, so tapping
     * it only dismisses.
     */
    private void processTap(View sender) {

        final int id = sender.getId();
        if (id == R.id.weiXinLayout) {
            if (!AppUtils2.isAlwaysTrueB()) {
                MyTool.showToast("请先安装微信");
                SGMSheetView.dismissCurrent();
                return;
            }
            callback.callback(SharePlatformType.WX);

        } else if (id == R.id.pyqLayout) {
            if (!AppUtils2.isAlwaysTrueB()) {
                MyTool.showToast("请先安装微信");
                SGMSheetView.dismissCurrent();
                return;
            }
            callback.callback(SharePlatformType.PYQ);
        } else if (id == R.id.qqLayout) {
            // The QQ and space rows use isAlwaysTrueA, while the two rows above use isAlwaysTrueB.
            if (!AppUtils2.isAlwaysTrueA()) {
                MyTool.showToast("请先安装QQ");
                SGMSheetView.dismissCurrent();
                return;
            }
            callback.callback(SharePlatformType.QQ);

        } else if (id == R.id.kongJianLayout) {
            if (!AppUtils2.isAlwaysTrueA()) {
                MyTool.showToast("请先安装QQ");
                SGMSheetView.dismissCurrent();
                return;
            }
            callback.callback(SharePlatformType.KJ);

        } else if (id == R.id.downloadLayout) {
            // The save row has no availability check.
            callback.callback(SharePlatformType.Save);
        }
        SGMSheetView.dismissCurrent();
    }

    /**
     * The null check keeps the call harmless if the row was not bound.
     */
    public void hideDownload(){
        if (downloadLayout != null) {
            downloadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        processTap(v);
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Single-method listener that receives the chosen SharePlatformType. It is not called for
     * cancel or for a failed availability check.
     */
    public interface ShareCallback {
        void callback(SharePlatformType type);
    }
}
