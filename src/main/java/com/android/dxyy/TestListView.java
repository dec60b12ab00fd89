/*
 * List view that fills itself with the GIF URL list as soon as it is constructed from XML. For
 * each row it loads the image at that URL into gifImage through OssManager and shows the URL as
 * the row title.
 */
package com.android.dxyy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.GifModel;

public class TestListView extends BaseListView {
    public TestListView(Context context, AttributeSet attrs){
        super(context, attrs);
        refresh(GifModel.getGifList());
    }

    @Override
    public void refreshCell(View cell, int index) {
        ImageView gifImage = ViewFinder.find(cell, R.id.gifImage);
        TextView titleTV = ViewFinder.find(cell, R.id.titleTV);
        // Items are the URL strings passed to refresh in the constructor; any non-String item
        // would throw ClassCastException here.
        String url = (String) getItem(index);
        OssManager.loadImageSimple(gifImage, url);
        titleTV.setText(url);
    }

}
