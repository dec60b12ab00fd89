/*
 * Translates English text to Chinese and shows the result in a bottom sheet on the top activity.
 * translate checks the input, logs the tap and requires VIP through a sheet. It then strips
 * markers, caps the length and shows a cancellable loading alert while TransModel runs.
 * onTranslated dismisses the alert, calls the optional callback and opens the sheet after 250 ms.
 * The sheet follows the reader colour scheme on detail pages and the app theme elsewhere.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.tab4.trans.TransType;

public class TransFooterSheet extends BaseView {

    @BindView(R.id.bgLayout)
    LinearLayout bgLayout;
    @BindView(R.id.msgTV)
    TextView msgTV;

    public TransFooterSheet(Context context, String text) {
        super(context);
        this.initUI(R.layout.trans_footer_sheet_view);

        this.msgTV.setText(text);

        if (this.isReadingPage()) {
            ColorScheme scheme = ColorScheme.choose();
            this.bgLayout.setBackgroundColor(scheme.getBackgroundColor());
            this.msgTV.setTextColor(scheme.getTextColor());
        } else {
            this.bgLayout.setBackgroundColor(ColorTheme.getCurrent().textColor);
            this.msgTV.setTextColor(ColorTheme.getCurrent().accentColor);
        }
    }

    // Detail pages use the reader's colour scheme instead of the app theme.
    private boolean isReadingPage() {
        Activity activity = ActivityStack.getTopActivity();
        // Falls back to ActivityStack.currentActivity when there is no top activity, and treats no
        // activity at all as a non-reading page.
        if (activity == null) activity = ActivityStack.currentActivity;
        if (activity == null) return false;
        String name = activity.getLocalClassName();
        // Matching is by substring of the local class name, so any activity whose name contains
        // one of these three strings counts.
        if (name.contains("PaperDetailActivity")) return true;
        if (name.contains("VideoDetailActivity")) return true;
        if (name.contains("BookDetailActivity")) return true;
        return false;
    }

    private static void cancelTranslation(String sender) {
        TransModel.cancelTrans();
    }

    private static void showSheet(String result, String arg) {

        TransFooterSheet sheetView = new TransFooterSheet(ActivityStack.getTopActivity(), result);

        SGMSheetView sheet = new SGMSheetView(sheetView);

        sheet.show();
    }

    private static void onTranslated(StringCallback cb, String result) {

        LoadAlert.dismissLoad();

        // An empty result counts as failure: the callback is skipped and no sheet opens.
        if (!StringManager.isEmpty(result)) {
            if (cb != null) cb.accept(result);

            // The callback runs before the sheet, which opens 250 ms later; the delayed string
            // argument is passed to showSheet but not used there.
            AppUtils2.runDelayed(250, (s) -> {
                TransFooterSheet.showSheet(result, s);
            });
        } else {
            MyTool.showToast("翻译失败");
        }
    }

    public static void translate(String text) {
        TransFooterSheet.translate(text, null);
    }

    public static void translate(String text, StringCallback cb) {
        if (text == null || text.length() == 0) {
            MyTool.showToast("翻译内容是空");
            return;
        }
        AppInitManager.logEvent(AppInitManager.bookItemTransTap);

        // Returns quietly when forceVipWithSheet reports false; in that case the loading alert is
        // never shown.
        if (!UserModel.forceVipWithSheet(Boolean.TRUE)) {
            return;
        }

        String transText = SGMTextView.stripMarkers(text.trim());

        // The limit applies after trimming and marker stripping: 2001 remaining characters trigger
        // the too-long toast, while exactly 2000 go through.
        if (transText.length() > 2000) {
            MyTool.showToast("句子太长啦");
            return;
        }

        LoadAlert.showLoad("努力翻译中...", (s) -> {
            TransFooterSheet.cancelTranslation(s);
        });
        TransModel.startTransString(transText, TransType.EN, TransType.ZH, (sss) -> {
            TransFooterSheet.onTranslated(cb, sss);
        });
    }
}
