/*
 * A themed bottom sheet that lists seven languages. show creates it on the topmost activity and
 * wraps it in SGMSheetView. Tapping any language passes that view's tag, parsed as an integer, to
 * the callback. The sheet does not close itself here.
 */
package com.android.dxyy.tab4.trans;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;

public class TransSheetView extends BaseView {

    @BindView(R.id.zhTV)
    TextView zhTV;
    @BindView(R.id.enTV)
    TextView enTV;
    @BindView(R.id.krTV)
    TextView krTV;
    @BindView(R.id.jpTV)
    TextView jpTV;
    @BindView(R.id.thTV)
    TextView thTV;
    @BindView(R.id.deTV)
    TextView deTV;
    @BindView(R.id.frTV)
    TextView frTV;
    private IntCallback callback;

    public TransSheetView(Context context) {
        super(context);
        initUI(R.layout.trans_sheet_layout);
        // Background and text colors come from the theme current at construction, so a later theme
        // change does not recolor an open sheet.
        setBackgroundColor(ColorTheme.getCurrent().d);

        zhTV.setOnClickListener(this);
        enTV.setOnClickListener(this);
        krTV.setOnClickListener(this);
        jpTV.setOnClickListener(this);
        thTV.setOnClickListener(this);
        deTV.setOnClickListener(this);
        frTV.setOnClickListener(this);

        zhTV.setTextColor(ColorTheme.getCurrent().f);
        enTV.setTextColor(ColorTheme.getCurrent().f);
        krTV.setTextColor(ColorTheme.getCurrent().f);
        jpTV.setTextColor(ColorTheme.getCurrent().f);
        thTV.setTextColor(ColorTheme.getCurrent().f);
        deTV.setTextColor(ColorTheme.getCurrent().f);
        frTV.setTextColor(ColorTheme.getCurrent().f);
    }

    public static void show(IntCallback callback) {
        TransSheetView sheetView = new TransSheetView(ActivityStack.getTopActivity());
        sheetView.setCallback(callback);
        new SGMSheetView(sheetView).show();
    }

    public IntCallback getCallback() {
        return callback;
    }

    public void setCallback(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Each language view needs a numeric tag in trans_sheet_layout. A missing tag makes the
        // toString call throw, and a non-numeric one makes parseInt throw.
        int num = Integer.parseInt(v.getTag().toString());
        // With no callback set, taps are ignored.
        if (callback != null) {
            callback.accept(num);
        }
    }

}
