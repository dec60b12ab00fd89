/*
 * Bottom sheet for buying a VIP plan. Four cells each stand for one plan, and the lifetime plan
 * starts selected. Tapping a cell records its plan as the current choice and repaints every cell.
 * Each payment button passes the current choice and its payment type to PayManager. Every click,
 * from cells and buttons alike, goes to the single onClick handler, which tells them apart by view
 * id.
 */
package com.android.dxyy.tab4.vip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.pay.PayManager;
import com.android.dxyy.manager.pay.PayType;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class BuyVipSheetView extends BaseView {

    private VipType selectedVip = VipType.VipForever;
    private List<BuyVipSheetCell> cells = new ArrayList<>();

    @BindView(R.id.cell1)
    BuyVipSheetCell cell1;
    @BindView(R.id.cell2)
    BuyVipSheetCell cell2;
    @BindView(R.id.cell3)
    BuyVipSheetCell cell3;
    @BindView(R.id.cell4)
    BuyVipSheetCell cell4;
    @BindView(R.id.zfbTV)
    BorderTextView zfbTV;
    @BindView(R.id.wxTV)
    BorderTextView wxTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.infoTV)
    TextView infoTV;

    /**
     * The sheet is built with the application context and wrapped in an SGMSheetView for display.
     */
    public static void show() {
        BuyVipSheetView view = new BuyVipSheetView(MyApplication.instance);
        SGMSheetView sheetView = new SGMSheetView(view);
        sheetView.show();
    }

    public BuyVipSheetView(Context context) {
        super(context);
        initUI(R.layout.buy_vip_sheet_view);
        this.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        titleTV.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        infoTV.setTextColor(ColorTheme.getCurrent().secondaryTextColor);

        zfbTV.setOnClickListener(this);
        wxTV.setOnClickListener(this);

        // Each cell gets a distinct plan, so the equality check in updateSelected highlights only
        // one cell at a time.
        cell1.setCellVip(VipType.VipMonth);
        cell2.setCellVip(VipType.VipHalfYear);
        cell3.setCellVip(VipType.VipYear);
        cell4.setCellVip(VipType.VipForever);

        cells.add(cell1);
        cells.add(cell2);
        cells.add(cell3);
        cells.add(cell4);

        // The sheet is every cell's click listener. This first pass paints the preselected
        // lifetime cell.
        for (BuyVipSheetCell cell : cells) {
            cell.setOnClickListener(this);
            cell.updateSelected(selectedVip);
        }

        AppInitManager.logEvent(AppInitManager.vipSheetShow);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cell1 || id == R.id.cell2 || id == R.id.cell3 || id == R.id.cell4) {
            // The cast holds because only the four cell ids reach this branch.
            selectedVip = ((BuyVipSheetCell) v).getCellVip();
            for (BuyVipSheetCell cell : cells) {
                cell.updateSelected(selectedVip);
            }
        } else if (id == R.id.zfbTV) {
            // The button is disabled briefly so quick repeated taps do not start several payments.
            // The event is logged and payment starts only when forceLogin returns true; the WeChat
            // branch below follows the same steps.
            AppUtils2.disableClickBriefly(zfbTV);
            if (UserModel.forceLogin()) {
                AppInitManager.logEvent(AppInitManager.vipSheetAliTap);
                PayType payType = PayType.ZhiFuBao;
                PayManager.pay(selectedVip, payType);
            }
        } else if (id == R.id.wxTV) {
            AppUtils2.disableClickBriefly(wxTV);
            if (UserModel.forceLogin()) {
                AppInitManager.logEvent(AppInitManager.vipSheetWxTap);
                PayType payType = PayType.WeiXin;
                PayManager.pay(selectedVip, payType);
            }
        }

    }
}
