/*
 * Shows the current user's avatar full screen and lets the user replace it or save it. The more
 * button opens an action sheet: one item opens the default-header page, the other asks ImagePicker
 * for a square crop. The picked media comes back through onResult, which uploads it through
 * ImageModel. updateHeader then takes the first URL from the upload JSON and saves it on a copy of
 * UserModel.user. When that update answers, restoreHeader deletes the old OSS object and shows the
 * new one. A long press offers saving the current header to the album, and onResume reloads the
 * header each time the screen comes back.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.manager.ActivityStack;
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
import com.android.dxyy.tab4.account.defaultHeader.DefaultHeaderActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

public class EditHeaderActivity extends BaseActivity implements OnResultCallbackListener<LocalMedia>, View.OnLongClickListener {

    @BindView(R.id.photoView)
    PhotoView photoView;

    @BindView(R.id.backImage)
    ImageView backImage;

    @BindView(R.id.moreImage)
    ImageView moreImage;

    @Override
    public void finish() {
        // Clears the picture library's cache files each time this screen finishes, before the
        // normal finish runs.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    public void onResult(List<LocalMedia> LocalMedias) {
        // The timestamp is written before the forbidden check, so it is stored even when the
        // upload is refused.
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
        // Users in the ForbiddenUpload state get a generic failure toast, and nothing is uploaded.
        if (UserModel.getStateType() == UserStateType.ForbiddenUpload) {
            MyTool.showToast("请求失败");
            return;
        }
        // The upload's JSON result is passed to applyUploadedHeader, which continues through
        // updateHeader.
        ImageModel.uploadImage(OssManager.OssUploadType.user_img, LocalMedias, this::applyUploadedHeader);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage: {
                ActivityStack.finishTop();
                break;
            }
            case R.id.moreImage: {
                String[] items = new String[]{"默认头像", "相册"};
                // Index 0 is the default-header list and index 1 is the album; the index goes to
                // onHeaderOptionSelected.
                ActionSheet.show(items, this::onHeaderOptionSelected);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_edit_header);
        initNav();
        photoView.setOnLongClickListener(this);
    }


    private void initNav() {
        this.backImage.setOnClickListener(this);
        this.moreImage.setOnClickListener(this);
    }

    // Option 0 opens the default header list, any other option picks a cropped image from the album
    private void onHeaderOptionSelected(final int position) {
        if (position == 0) {
            // Opens the default-header page after 250 ms; the string the delayed callback receives
            // is ignored.
            AppUtils2.runDelayed(250, this::onDefaultHeaderPicked);
        } else {
            // Passes this activity and a ratio of 1.0f, which is a square crop; the chosen media
            // continues in onResult.
            ImagePicker.requestCroppedImage(this, 1.0f, false, "上传头像");
        }
    }

    private void onDefaultHeaderPicked(final String s) {
        this.openDefaultHeaderPage();
    }

    /**
     * The sheet index is ignored because the sheet has one item; the header URL from UserModel is
     * downloaded and saved.
     */
    private static void saveHeaderToAlbum(final int n) {
        AppUtils2.downloadAndSaveImage(UserModel.user.getHeader());
    }


    private void applyUploadedHeader(String json) {
        this.updateHeader(json);
    }

    private void updateHeader(String json) {
        // Uses only the first entry of the JSON string array: for ["a.jpg","b.jpg"] the new header
        // is a.jpg, and an empty array has no element at index 0.
        String newHeader = StringManager.getList(String[].class, json).get(0);
        // Read before the update, so the old object can be deleted from OSS once the server
        // answers.
        final String preHeader = UserModel.user.getHeader();
        // The header is set on a copy; UserModel.user is not changed directly here.
        UserModel model = UserModel.user.copy();
        model.setHeader(newHeader);

        // Whatever the response holds, restoreHeader runs with both URLs captured above.
        model.update(response -> EditHeaderActivity.this.restoreHeader(preHeader, newHeader, response));
    }

    private void restoreHeader(String preHeader, String newHeader, String error) {
        // Deletes the previous header without a callback, then loads the new URL; neither step
        // reads the error argument.
        OssManager.deleteObject(preHeader, null);
        OssManager.loadImage(this.photoView, newHeader);
    }

    @Override
    public boolean onLongClick(final View view) {
        ActionSheet.show(new String[]{"保存"}, EditHeaderActivity::saveHeaderToAlbum);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the header on every resume, so a header changed on another screen shows on
        // return.
        if (this.photoView != null) {
            OssManager.loadImage(this.photoView, UserModel.user.getHeader());
        }
        AppUtils2.setStatusBarVisible(false);
    }

    private void openDefaultHeaderPage() {
        ActivityStack.startActivity(DefaultHeaderActivity.class);
    }
}
