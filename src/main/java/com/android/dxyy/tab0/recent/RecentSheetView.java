/*
 * A bottom-sheet view that shows the recent list with a button to change the play order. show
 * opens it only when SectionPlayer has at least one recent section; otherwise it shows a toast.
 * Tapping the order button cycles the saved order and updates its icon.
 */
package com.android.dxyy.tab0.recent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.SectionPlayer;

/**
 * 最近播放
 */
public class RecentSheetView extends BaseView {
    @BindView(R.id.orderImg)
    ImageView orderImg;
    @BindView(R.id.recentListView)
    RecentListView recentListView;

    public RecentSheetView(Context context) {
        super(context);
        initUI(R.layout.recent_sheet_layout);
        // orderImg must already be bound by initUI; clicks go to this view's onClick.
        orderImg.setOnClickListener(this);
        updateOrderIcon(RecentOrderType.getType());
    }

    private void updateOrderIcon(RecentOrderType type){
        if(type == RecentOrderType.List){
            orderImg.setImageResource(R.drawable.shunxv);
        }
        else if(type == RecentOrderType.Random){
            orderImg.setImageResource(R.drawable.suiji);
        }
        else orderImg.setImageResource(R.drawable.danqv);
    }

    public static void show(Context context){
        if(SectionPlayer.countRecent()>0){
            RecentSheetView sheetView = new RecentSheetView(context);
            new SGMSheetView(sheetView).show();
        }
        else MyTool.showToast("暂无最近播放");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.orderImg){
            RecentOrderType oldType = RecentOrderType.getType();
            RecentOrderType newType = RecentOrderType.List;
            // The order cycles List, Random, Single and back to List, since Single leaves newType
            // at its List default.
            if(oldType == RecentOrderType.List) newType = RecentOrderType.Random;
            else if(oldType == RecentOrderType.Random) newType = RecentOrderType.Single;
            // The new type is saved before the icon changes, so the next getType reads it.
            RecentOrderType.saveType(newType);
            updateOrderIcon(newType);
        }
    }
}
