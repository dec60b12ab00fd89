/*
 * Shows a user's album as a grid of image keys loaded from the server, and lets the owner add
 * photos and the owner or a manager delete them. requestListData fetches the keys into dataList
 * through refresh, and refreshCell loads each key into a cell. A tap opens the image browser,
 * whose callback opens an action menu, and the chosen index drives share, save or delete. Adding
 * runs pickImages, then the picker's onResult, an image upload, an album request and finally
 * refreshWithUploaded, with pendingMedia holding the current selection across those steps.
 */
package com.android.dxyy.tab4.account.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.base.recyclerListView.BaseRecyclerListView;
import com.android.dxyy.base.recyclerListView.LayoutType;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.ImagePicker;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.UserStateType;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

//用户相册列表
public class UserAlbumList extends BaseRecyclerListView<String> implements OnResultCallbackListener<LocalMedia> {
    /**
     * Last picker selection; it is handed back to the picker so the same items come up selected,
     * and set to null once the album request succeeds or fails.
     */
    private List<LocalMedia> pendingMedia;
    private String ownerId;

    /**
     * Upper bound on album size, checked in pickImages.
     */
    private int maxCount = 60;

    /**
     * Image height in px applied to each cell in refreshCell.
     */
    public int cellHeight;

    public UserAlbumList(Context context2, String ownerId2) {
        super(context2, R.layout.photo_list_view_item);

        ownerId = ownerId2;

        hide(true, false);

        // Pads use three columns at 20% of the short screen side, phones two at 31%; the math is
        // integer, so a 1080 px side gives 1080*31/100 = 334 px.
        if (AppUtils2.isPad()) {
            setListType(LayoutType.Grid, 3);
            cellHeight = AppUtils2.getShortSidePx() * 20 / 100;
        }
        else {
            setListType(LayoutType.Grid, 2);
            cellHeight = AppUtils2.getShortSidePx() * 31 / 100;
        }

        //是本人
        if (ownerId2.equals(UserModel.userId())) {
            //添加"+"按钮
            addAddButton();
        }
    }

    //添加"+"按钮
    private void addAddButton() {
        // Floating button pinned to the bottom end corner, 45 dp square, 30 dp from the right and
        // 40 dp from the bottom.
        ImageView btn = new ImageView(mContext);
        btn.setImageResource(R.drawable.black_add_icon);
        btn.setOnClickListener(view -> onAddClick(view));
        int sz = AppUtils2.dpToPx(45);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sz, sz);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.rightMargin = AppUtils2.dpToPx(30);
        lp.bottomMargin = AppUtils2.dpToPx(40);
        btn.setLayoutParams(lp);
        addView(btn);
    }

    private void onAddClick(View view) {
        pickImages();
    }

    @Override
    public void onShow() {
        // isFirst makes the first showing load the list once; later showings keep what is already
        // loaded.
        if (isFirst) {
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    public void refreshCell(View cell, int index) {
        ImageView imgView = ViewFinder.findView(cell, R.id.photoImage);
        // Height is set on every bind because cells are reused, and cellHeight replaces the
        // layout's own height.
        imgView.getLayoutParams().height = cellHeight;
        imgView.requestLayout();
        OssManager.loadImageWithGifCheck(imgView, (String)getItem(index));
    }

    @Override
    public void requestListData() {
        MyJSONObject request = new MyJSONObject();
        request.put("userId", ownerId);
        RequestMg.sendRequest(HTTP.GetUserAlbum, request, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // The response is read as a string array of image keys and handed to refresh; on
                // failure only the empty view is rechecked.
                List<String> datas = response.getList(String[].class);
                refresh(datas);
            }

            @Override
            public void fail(int code, String error) {
                checkEmptyView();
            }
        });
    }

    private void showActionMenu(int rowIndex) {
        // Menu order sets the index handleMenuAction receives: 0 share, 1 save, 2 delete. A delete
        // entry is added only for the owner, or for a manager viewing another user.
        List<String> options = new ArrayList();
        options.add("分享");
        options.add("保存");
        if (ownerId.equals(UserModel.userId())) {
            options.add("删除");
        }
        else if (UserModel.isManager()) {
            options.add("[管理员]删除");
        }
        ActionSheet.show((String[])options.toArray(new String[options.size()]), index -> onMenuItemChosen(rowIndex, index));
    }

    private void onMenuItemChosen(int rowIndex, int index) {
        handleMenuAction(index, rowIndex);
    }

    @Override
    public void cellTaped(int index) {
        // The browser shows the whole dataList starting at index, and its callback passes back a
        // position that becomes rowIndex for the menu.
        SGMBrowser.showWithCallback(dataList, index, potion -> showActionMenu(potion));
    }

    private void handleMenuAction(int action, int index) {
        // Action 2 repeats the owner and manager checks, so only those users get a delete
        // confirmation; the two confirm texts differ, but both end in deleteImage.
        if (action == 0) {
            ShareSheet.show(shareType -> shareImage(index, shareType));
        }
        else if (action == 1) {
            AppUtils2.downloadAndSaveImage(dataList.get(index));
        }
        else {
            if (ownerId.equals(UserModel.userId())) {
                DefaultAlert.showSure("确定要删除吗？", () -> deleteOwnImage(index));
            }
            else {
                if (UserModel.isManager()) {
                    DefaultAlert.showSure("[管理员]确定要删除吗？", () -> deleteImageAsManager(index));
                }
            }
        }
    }

    private void shareImage(int index, SharePlatformType shareType) {
        String post = dataList.get(index);
        ShareManager.shareWebImage(post, shareType);
    }

    private void deleteOwnImage(int index) {
        deleteImage(index);
    }

    private void deleteImageAsManager(int index) {
        deleteImage(index);
    }

    private void deleteImage(int index) {
        String objectKey = dataList.get(index);
        MyJSONObject request = new MyJSONObject();
        request.put("objectKey", objectKey);
        // hidden is 1 only when a manager deletes from someone else's album, and 0 for the owner's
        // own delete.
        if (UserModel.isManager() && !ownerId.equals(UserModel.userId())) {
            request.put("hidden", 1);
        }
        else {
            request.put("hidden", 0);
        }
        RequestMg.sendRequest(HTTP.DeleteAlbumImage, request, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // On success the key is removed from the browser and from dataList (first equal
                // entry, by value) before reloadData redraws the grid; on failure nothing local
                // changes.
                SGMBrowser.deleteImage(objectKey);
                dataList.remove(objectKey);
                reloadData();
            }

            @Override
            public void fail(int code, String error) {
                MyTool.showToast("删除失败");
            }
        });
    }

    private void pickImages() {
        // Stops here when forceLogin returns false.
        if (!UserModel.forceLogin()) {
            return;
        }
        int count = getCount();
        if (count >= maxCount) {
            MyTool.showToast("最多上传" + maxCount + "张照片");
            return;
        }
        // Free slots are capped at nine per pick: 55 images allow 5 more, and 10 images allow 9.
        int n = maxCount - count;
        if (n > 9) {
            n = 9;
        }
        else {
            if (n < 0) {
                n = 0;
            }
        }
        ImagePicker.requestMultipleImages(n, pendingMedia, this, "上传照片");
    }

    @Override
    public void onResult(List<LocalMedia> selectList) {
        // Saves the current date, formatted by formatServiceDate, under this local key each time a
        // selection comes back.
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
        pendingMedia = selectList;

        // Users with ForbiddenUpload stop here after a toast, and pendingMedia keeps the
        // selection.
        if (UserModel.getStateType() == UserStateType.ForbiddenUpload) {
            MyTool.showToast("请求失败");
            return;
        }
        // onImagesUploaded passes the upload result string on to uploadAlbum.
        ImageModel.uploadImage(OssManager.OssUploadType.user_album, pendingMedia, result -> onImagesUploaded(result));
    }

    @Override
    public void onCancel() {
    }

    private void onImagesUploaded(String response) {
        uploadAlbum(response);
    }

    private void uploadAlbum(String response) {
        MyJSONObject parameters = new MyJSONObject();
        // The upload result string is sent as-is as imageListJson.
        parameters.put("imageListJson", response);
        RequestMg.sendRequest(HTTP.UploadUserAlbum, parameters, new RequestCallback() {
            @Override
            public void success(ResponseModel response2) {
                MyTool.showToast("上传成功");
                pendingMedia = null;
                // Uses the outer upload result, not response2, so the new keys come from what was
                // uploaded.
                refreshWithUploaded(response);
            }

            @Override
            public void fail(int code, String error) {
                MyTool.showToast("上传失败");
                pendingMedia = null;
            }
        });
    }

    private void refreshWithUploaded(String response) {
        List<String> datas = new ArrayList();
        // New keys go before the existing ones: uploaded [c] with dataList [a, b] gives [c, a, b].
        // pageIndex is reset to 0 before refresh replaces the list.
        datas.addAll(StringManager.getList(String[].class, response));
        datas.addAll(dataList);
        pageIndex = 0;
        refresh(datas);
    }
}
