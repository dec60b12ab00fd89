package com.android.dxyy.tab4.account.defaultHeader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认头像: a grid of the stock avatars kept in OSS under "default/". A tap makes it the user's
 * header the way EditHeaderActivity saves an uploaded one (UserModel.update with the OSS key), then
 * deletes the previous header object; OssManager.deleteObject never deletes "default" keys, so a
 * stock avatar that was in use stays.
 */
public class DefaultHeaderActivity extends BaseActivity {

    /**
     * OSS keys default/header_1.jpg … default/header_12.jpg.
     */
    public static final int HeaderCount = 12;

    /**
     * The keys are built in order header_1 to header_12, and that order is the grid order.
     */
    static List<String> headerKeys() {
        List<String> keys = new ArrayList<>();
        for (int i = 1; i <= HeaderCount; i++) {
            keys.add("default/header_" + i + ".jpg");
        }
        return keys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("默认头像");

        HeaderGridView gridView = new HeaderGridView(this);
        gridView.setTapCallback(this::chooseHeader);
        linearBack.addView(gridView);
        gridView.beginRefresh();
    }

    private void chooseHeader(String key) {
        // The old header is read before the update, so it can be deleted once the new one is
        // saved.
        final String preHeader = UserModel.user.getHeader();
        // Choosing the header already in use just closes the page, with no request and no delete.
        if (key.equals(preHeader)) {
            finish();
            return;
        }
        // The change goes through a copy; UserModel.user itself is not edited here.
        UserModel model = UserModel.user.copy();
        model.setHeader(key);
        // update calls back only on success; on failure it shows its own toast and the grid stays.
        model.update(result -> onHeaderSaved(preHeader));
    }

    private void onHeaderSaved(String preHeader) {
        // The old key is deleted only after the save succeeds. Stock "default" keys are kept by
        // deleteObject.
        OssManager.deleteObject(preHeader, null);
        MyTool.showToast("设置成功");
        finish();
    }

    /**
     * Three avatars a row; the list is local, so requestListData answers at once.
     */
    public static class HeaderGridView extends BaseGrideView<String> {

        public HeaderGridView(Context context) {
            super(context, R.layout.default_header_cell, 3, 10);
        }

        @Override
        public void requestListData() {
            refresh(headerKeys());
        }

        @Override
        public void refreshCell(View cell, int index) {
            ImageView headImage = ViewFinder.find(cell, R.id.headImage);
            TextView currentTV = ViewFinder.find(cell, R.id.currentTV);
            String key = getItem(index);
            OssManager.loadImage(headImage, key);
            // With no user, or a user without a header, no cell is marked as current.
            String current = UserModel.user == null ? "" : UserModel.user.getHeader();
            boolean isCurrent = !StringManager.isEmpty(current) && current.equals(key);
            // INVISIBLE keeps the mark's space, so every cell has the same size.
            currentTV.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void cellTaped(int index) {
            if (tapCallback != null) {
                tapCallback.accept(getItem(index));
            }
        }
    }
}
