/*
 * Screen where the user writes feedback text, adds up to three pictures and enters contact
 * details, then submits. Picked pictures come back through onResult, which rebuilds the thumbnail
 * row in flexLayout and appends the add button while fewer than three are chosen. Taps on a
 * thumbnail preview it or delete it through the ItemTapListener methods. Submitting checks the
 * text and uploads the pictures with ImageModel.uploadImage; only in that callback does it post
 * text, image result and contact to the server, closing the screen on success. addButton is
 * created once and re-added on each rebuild.
 */
package com.android.dxyy.tab4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.photo.PhotoItemView;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.ImagePicker;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

public class FeedbackActivity
		extends BaseActivity
		implements OnResultCallbackListener<LocalMedia>, PhotoItemView.ItemTapListener {

	@BindView(R.id.contentET)
	EditText contentET;
	@BindView(R.id.contactET)
	EditText contactET;
	@BindView(R.id.flexLayout)
	FlexboxLayout flexLayout;
	@BindView(R.id.contactEditorTV)
	TextView contactEditorTV;
	@BindView(R.id.container0)
	LinearLayout container0;
	@BindView(R.id.msgTV)
	TextView msgTV;

	private ImageView addButton;
	/**
	 * The current picks, null until the picker first returns. The same list is passed to the
	 * picker and to the preview.
	 */
	private List<LocalMedia> selectedMedia;

	private void initNav() {
		// Sets the title and a text item whose tap runs submitTaped.
		navView.setTitle("\u610f\u89c1\u53cd\u9988");
		CustomerNavItem item = CustomerNavItem.createTextItem("\u63d0\u4ea4\u53cd\u9988", text -> {
			submitTaped();
		});
		navView.items.add(item);
		navView.updateItems();
	}

	private ImageView createAddButton() {
		// A square tile 75 dp on each side.
		int w = AppUtils2.dpToPx(75);
		int h = w;

		ImageView mediaView = new ImageView(this);
		mediaView.setImageResource(R.drawable.add_photo);
		mediaView.setColorFilter(Color.parseColor("#D7D8D9"));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
		mediaView.setLayoutParams(layoutParams);
		layoutParams.topMargin = AppUtils2.dpToPx(5);
		// Tapping the tile opens the picker. The tile is the same object reused in every rebuild
		// of the row.
		mediaView.setOnClickListener(view -> {
			openPhotoPicker(view);
		});
		return mediaView;
	}

	private void submitTaped() {
		// Validates the trimmed text. Empty text, or more than 180 characters, stops with a toast
		// and no upload; for example, 181 characters is refused and 180 passes.
		String content = contentET.getText().toString().trim();
		if (StringManager.isEmpty(content)) {
			MyTool.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
			return;
		}
		if (content.length() > 180) {
			MyTool.showToast("\u5185\u5bb9\u592a\u957f\u5566");
			return;
		}

		// The server call waits for the pictures: uploadFeedback runs only from this callback,
		// with the image result passed as a single string.
		ImageModel.uploadImage(OssManager.OssUploadType.feedback_img, selectedMedia, imageUrls -> {
			uploadFeedback(imageUrls);
		});
	}

	private PhotoItemView createMediaView(LocalMedia localMedia, int index) {
		PhotoItemView mediaView = new PhotoItemView(this);
		mediaView.bind(localMedia, index);
		mediaView.setItemTapListener(this);
		return mediaView;
	}

	private void openPhotoPicker(View addButton) {
		// Three is the cap, matching the check in onResult that drops the add button once three
		// are chosen.
		int maxCount = 3;
		ImagePicker.requestMultipleImages(maxCount, selectedMedia, this, "\u610f\u89c1\u53cd\u9988");
	}

	private void uploadFeedback(String imageList) {
		MyJSONObject request = new MyJSONObject();
		// The text fields are read again when the upload callback fires, so they carry whatever
		// the fields hold at that moment.
		request.put("content", contentET.getText().toString().trim());
		request.put("imageList", imageList);
		request.put("contact", contactET.getText().toString().trim());

		RequestMg.sendRequest(HTTP.UploadFeedback, request, new RequestCallback() {
			@Override
			public void success(ResponseModel result) {
				MyTool.showToast("\u63d0\u4ea4\u6210\u529f");
				// Closes the top activity of the stack on success. On failure only a toast appears
				// and the screen keeps its content.
				ActivityStack.finishTop();
			}

			@Override
			public void fail(int code, String errorMessage) {
				MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
			}
		});
	}

	@Override
	public void onImageClick(LocalMedia localMedia, int index) {
		// Previews the whole selection, starting at the tapped index.
		ImagePicker.previewImages(index, selectedMedia);
	}

	@Override
	public void onDeleteClick(LocalMedia localMedia, int index) {
		// The bounds check ignores stale indices. After removal, onResult rebuilds every thumbnail
		// so the remaining items get fresh indices: removing index 0 of three turns the old 1 and
		// 2 into 0 and 1.
		if (selectedMedia != null && selectedMedia.size() > index) {
			selectedMedia.remove(index);
			onResult(selectedMedia);
		}
	}

	@Override
	public void finish() {
		// Clears the picker's cache files before the activity closes, on any exit that goes
		// through finish.
		PictureFileUtils.deleteAllCacheDirFile(this);
		super.finish();
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onResult(List<LocalMedia> result) {
		// Stores the current date, formatted by DateUtils, under a local key each time the
		// selection changes, including deletes that route through here.
		LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
		this.selectedMedia = result;
		// Rebuilds from scratch: all thumbnails and the add button are removed, then added back in
		// order.
		flexLayout.removeAllViews();
		for (int i = 0; i < result.size(); i++) {
			LocalMedia localMedia = result.get(i);
			PhotoItemView mediaView = createMediaView(localMedia, i);
			flexLayout.addView(mediaView);
		}
		// The add button goes last and only below three items. Two picks give two thumbnails plus
		// the button; three picks give no button.
		if (result.size() < 3) {
			flexLayout.addView(addButton);
		}
	}


	@Override
	public void onClick(View v) {
		// Only the contact helper text responds. It hides the keyboard and opens a user home page
		// with a key from AppInitManager.
		if(v.getId() == R.id.contactEditorTV){
			AppUtils2.hideKeyboard();
			HomePageActivity.openUserHome(AppInitManager.umengAppKey);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be bound here, before any bound field below is used.
		initUI(R.layout.activity_feedback);

		setBackgroundColorBG();
		msgTV.setTextColor(ColorTheme.getCurrent().hintTextColor);
		container0.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
		contentET.setTextColor(ColorTheme.getCurrent().textColor);
		contentET.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
		contactET.setTextColor(ColorTheme.getCurrent().textColor);
		contactET.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
		contactEditorTV.setTextColor(ColorTheme.getCurrent().textColor);

		initNav();

		contactEditorTV.setOnClickListener(this);

		contentET.setHintTextColor(ColorTheme.getCurrent().hintTextColor);
		contactET.setHintTextColor(ColorTheme.getCurrent().hintTextColor);
		AppUtils2.showKeyboard(contentET);
		// Starts the row with just the add button, before any picks exist.
		addButton = createAddButton();
		flexLayout.addView(addButton);

		// Show the keyboard again once the layout has settled
		AppUtils2.runDelayed(300,text -> {
			AppUtils2.showKeyboard(contentET);
		});
	}
}
