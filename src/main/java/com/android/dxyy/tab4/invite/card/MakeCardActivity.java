/*
 * A screen for building a shareable invite card from a poster picture, a caption and the ewmImage
 * with the user's invite code. The poster comes either from CardImageActivity, whose choice
 * arrives as a SelectCardImage event, or from a cropped gallery image delivered to onResult. Both
 * paths hide addImage and show ewmImage through setCheckedState. Text typed into textET is
 * mirrored into textTV on the card. Sharing requires a chosen poster and non-empty text, then
 * renders cardLayout to a bitmap and hands it to the chosen platform.
 */
package com.android.dxyy.tab4.invite.card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.ImagePicker;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

public class MakeCardActivity extends BaseActivity implements OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.posterImage)
    ImageView posterImage;
    @BindView(R.id.ewmImage)
    ImageView ewmImage;
    @BindView(R.id.codeTV)
    TextView codeTV;
    @BindView(R.id.addImage)
    ImageView addImage;

    @BindView(R.id.cardLayout)
    RelativeLayout cardLayout;
    @BindView(R.id.textET)
    EditText textET;
    @BindView(R.id.textTV)
    TextView textTV;

    @BindView(R.id.checkTV)
    TextView checkTV;
    @BindView(R.id.checkImage)
    ImageView checkImage;

    /**
     * Tracks whether ewmImage shows on the card. Only setCheckedState and the toggle in onClick
     * write it.
     */
    private boolean checked = false;

    private void setupViews() {
        // The activity is the click listener for all four views, and onClick dispatches on the
        // view id.
        posterImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        checkTV.setOnClickListener(this);
        checkImage.setOnClickListener(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) posterImage.getLayoutParams();
        // The poster height is 0.6 of the screen's short side in pixels, the same ratio requested
        // for the crop in showPaperCardPicker. A 1080 px short side gives 648 px.
        params.height = (int) (AppUtils2.getShortSidePx() * 0.6);
        posterImage.setLayoutParams(params);

        textET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the whole field, so textTV always matches textET, and
                // submitTaped validates textTV.
                textTV.setText(textET.getText());
            }
        });


        AppSettingModel appSettingModel = AppSettingModel.getModel();
        // Downloads the ewm image named in the app settings. The callback's onTitleClick gets a
        // string that is loaded as a sampled bitmap when non-empty. An empty string closes this
        // screen with a toast.
        OssManager.downloadFile(OssManager.OssFolder.Other, appSettingModel.getEwmImage(), new SelectListener() {

            @Override
            public void onTitleClick(String data) {
                if (!StringManager.isEmpty(data)) {
                    OssManager.loadSampledBitmap(ewmImage, data);

                    // The code label is set only when the download succeeds, so it appears
                    // together with the image.
                    String code = "\u9080\u8bf7\u7801\uff1a" + UserModel.user.getInviteCode();
                    codeTV.setText(code);
                } else {
                    MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
                    ActivityStack.finishTop();
                }
            }

            @Override
            public void onPageSelected(int index) {

            }
        });
    }

    private void submitTaped() {
        // addImage becomes GONE only in setCheckedState(true), which runs once a poster is picked.
        // Its visibility therefore serves as the has-poster check.
        if (addImage.getVisibility() != View.GONE) {
            MyTool.showToast("\u8bf7\u9009\u62e9\u4e00\u5f20\u914d\u56fe");
            return;
        }
        if (StringManager.isEmpty(textTV.getText().toString())) {
            MyTool.showToast("\u8bf7\u8f93\u5165\u6587\u6848");
            return;
        }
        AppUtils2.hideKeyboard();
        // ShareSheet calls shareCard with the platform the user picks.
        ShareSheet.show(this::shareCard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_make_card);
        setBackgroundColorBG();
        cardLayout.setBackgroundColor(ColorTheme.getCurrent().contentBgColor);
        textET.setBackgroundColor(ColorTheme.getCurrent().contentBgColor);
        textET.setTextColor(ColorTheme.getCurrent().textColor);

        navView.setTitle("\u5236\u4f5c\u5361\u7247");
        CustomerNavItem navShare = CustomerNavItem.withTitle("\u5206\u4eab", i -> submitTaped());
        navView.rightItems.add(navShare);
        navView.reloadItems();

        setupViews();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Events with any other first argument are ignored, and the second argument carries the
        // picked path.
        if (MessageEvent.SelectCardImage.equals(event.getFirstArg())) {
            String path = event.getSecondArg();
            OssManager.loadImageWithGifCheck(posterImage, path);
            // Picking a poster turns the ewm image on and hides addImage.
            setCheckedState(true);
        }
    }

    @Override
    public TransitionType transitionType() {
        return TransitionType.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.posterImage:
            case R.id.addImage:
                AppUtils2.hideKeyboard();
                ActionSheet.show(new String[]{"\u7f51\u7edc\u56fe\u7247", "\u76f8\u518c\u56fe\u7247"},
                        MakeCardActivity.this::onPosterSourceChosen);
                break;
            case R.id.checkTV:
            case R.id.checkImage:
                // The toggle works only once a poster exists; before that, a toast asks for one.
                if (addImage.getVisibility() != View.GONE) {
                    MyTool.showToast("\u8bf7\u5148\u9009\u62e9\u4e00\u5f20\u914d\u56fe");
                } else {
                    checked = !checked;
                    setCheckedState(checked);
                }
                break;
            default:
                break;
        }
    }

    private void setCheckedState(boolean value) {
        checked = value;
        if (value) {
            ewmImage.setVisibility(View.VISIBLE);
            checkImage.setImageResource(R.drawable.checked);
            addImage.setVisibility(View.GONE);
        } else {
            ewmImage.setVisibility(View.GONE);
            checkImage.setImageResource(R.drawable.uncheck);
        }
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        // A timestamp is stored under this key on every result, including an empty one.
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());

        // Only the first media item is used, and its compressed path is what gets loaded.
        if (list != null && list.size() > 0) {
            LocalMedia media = list.get(0);
            OssManager.loadSampledBitmap(posterImage, media.getCompressPath());
            setCheckedState(true);
        }
    }

    @Override
    public void onCancel() {

    }

    private static void openCardImages(String value) {
        ActivityStack.startActivity(CardImageActivity.class);
    }

    private void showPaperCardPicker(String value) {
        // Requests an image cropped to a 0.6 ratio, with this activity passed as the
        // OnResultCallbackListener that receives it.
        ImagePicker.requestCroppedImage(this, 0.6f, false, "\u7eb8\u8d28\u5361\u7247");
    }

    private void onPosterSourceChosen(int index) {
        // Index 0 opens the network picture grid, and any other index opens the cropped gallery
        // picker. Each starts 250 ms later through runDelayed, and neither target uses the string
        // argument.
        if (index == 0) {
            AppUtils2.runDelayed(250, MakeCardActivity::openCardImages);
        } else {
            AppUtils2.runDelayed(250, this::showPaperCardPicker);
        }
    }

    private void shareCard(SharePlatformType type) {
        // The bitmap captures cardLayout as it is currently drawn, so the poster, the caption, the
        // code and, if checked, the ewm image all end up in the shared picture.
        Bitmap map = MyTool.getBitmapFromView(cardLayout);
        ShareManager.shareBitmap(map, type);
    }
}
