/*
 * Translation screen where the user picks source and target languages, enters text and an optional
 * photo in the comment footer, and sees the saved history of translations. A photo is uploaded
 * first. Text translation and then image translation run one after the other through callbacks,
 * and only when both produce a result is a TransCellModel built, saved locally and the list
 * reloaded on the main thread. Text translation checks a local store before asking the server. The
 * language pair lives in fromType and toType, starting as ZH and EN, and is read again at each
 * step of the chain. Clearing wipes every saved cell after confirmation.
 */
package com.android.dxyy.tab4.trans;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.trans.bd.HttpStringCallback;
import com.android.dxyy.tab4.trans.bd.ImageTransModel;
import com.android.dxyy.tab4.trans.bd.PicTranslate;
import com.android.dxyy.tab4.trans.view.TransCellModel;
import com.android.dxyy.tab4.trans.view.TransListView;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

public class TransActivity extends BaseActivity {

    @BindView(R.id.newNav)
    CustomerNav newNav;
    @BindView(R.id.fromTV)
    TextView fromTV;
    @BindView(R.id.toTV)
    TextView toTV;
    @BindView(R.id.fromLayout)
    LinearLayout fromLayout;
    @BindView(R.id.toLayout)
    LinearLayout toLayout;
    @BindView(R.id.switchImage)
    ImageView switchImage;

    @BindView(R.id.transListView)
    TransListView transListView;
    @BindView(R.id.footerView)
    CommentFooter footerView;

    /**
     * The nav's clear button, which refreshListView shows only while there are saved translations.
     */
    private CustomerNavItem clearItem;
    private TransType fromType = TransType.ZH;
    private TransType toType = TransType.EN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_trans);

        // The base activity's nav is hidden; this layout supplies its own newNav.
        navView.setVisibility(View.GONE);
        newNav.setTitle("");
        fromTV.setTextColor(ColorTheme.getCurrent().textColor);
        toTV.setTextColor(ColorTheme.getCurrent().textColor);
        switchImage.setColorFilter(ColorTheme.getCurrent().textColor);

        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        switchImage.setOnClickListener(this);

        // The footer's emoji slot shows the add-photo icon, and a tap on the footer goes to
        // inputFooterTaped.
        footerView.emojiImage.setImageResource(R.drawable.input_add_photo);
        footerView.emojiImage.setColorFilter(ColorTheme.getCurrent().iconColor);
        footerView.hintTV.setText("请输入要翻译的内容...");
        footerView.setTapCallback(s -> inputFooterTaped());

        clearItem = CustomerNavItem.create("清空", s -> clearTaped());
        newNav.navItems.add(clearItem);
        newNav.refreshNav();

        refreshListView();
    }

    private void clearTaped(){
        DefaultAlert.showSure("确定要清空翻译记录吗？", () -> {
            TransCellModel.clearAll();
            refreshListView();
        });
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any sheet opens or the pair is swapped.
        AppUtils2.hideKeyboard();
        switch (view.getId()){
            case R.id.fromLayout:
                TransSheetView.show(s -> {
                    // The view check skips the update if the sheet calls back after
                    // TransActivity_ViewBinding.unbind has set the fields to null.
                    if (fromTV != null) {
                        this.fromType = TransType.getType(s);
                        refreshTypes();
                        SGMSheetView.dismissCurrent();
                    }
                });
                break;
            case R.id.toLayout:
                TransSheetView.show(s -> {
                    if (toTV != null) {
                        this.toType = TransType.getType(s);
                        refreshTypes();
                        SGMSheetView.dismissCurrent();
                    }
                });
                break;
            case R.id.switchImage:
                // Swaps through a temporary, so a ZH to EN pair becomes EN to ZH.
                TransType aType = toType;
                toType = fromType;
                fromType = aType;
                refreshTypes();
                break;
            default:
                break;
        }
    }

    private void refreshTypes(){
        fromTV.setText(fromType.getName());
        toTV.setText(toType.getName());
    }

    private void inputFooterTaped(){
        // The input callback gives text and an optional local image path; with no path it sends
        // text only with an empty path and URL, otherwise the image is uploaded as .jpg first.
        KeyboardInputModel config = new KeyboardInputModel(CommentType.Trans, (content, path) -> {
            if (StringManager.isEmpty(path)) {
                sendRequest(content, "", "");
            }else{
                OssManager.uploadFile(OssManager.OssUploadType.trans_image, ".jpg", path, new SelectListener() {
                    @Override
                    public void onPageSelected(int index) {

                    }

                    @Override
                    public void onTitleClick(String url) {
                        // The upload result arrives through onTitleClick; an empty URL means the
                        // upload failed and nothing is sent.
                        if (StringManager.isEmpty(url)) {
                            MyTool.showToast("图片上传失败");
                        }else{
                            sendRequest(content, path, url);
                        }
                    }
                });
            }
        });
        InputViewContainer.getInstance().showWithConfig(config);
    }

    private void sendRequest(String content, String imagePath, String imageUrl){
        // The cell key is the MD5 of content, image URL and both language values joined with no
        // separator, so text "hi" without an image hashes "hi" followed directly by the two
        // values.
        String md5 = StringManager.MD5(String.format(Locale.CHINA, "%s%s%s%s", content, imageUrl, fromType.getValue(), toType.getValue()));
        // Image translation starts only after text translation calls back; empty text or an empty
        // path gives "" immediately, and a failed step shows a toast and never calls back, so no
        // cell is saved.
        getContentTrans(content, content1 -> getImageTrans(imagePath, image -> {
            TransCellModel cell = new TransCellModel(md5, content, imageUrl, fromType.getValue(), toType.getValue(), content1, image);
            cell.saveToLocal();
            // The reload is posted to the main thread because the final callback may come from a
            // network callback.
            AppUtils2.postToMain(s -> {
                refreshListView();
            });
        }));
    }

    private void getContentTrans(String content, StringCallback callback) {
        if (StringManager.isEmpty(content)) {
            callback.accept("");
        }else {
            // A local hit for this content and language pair is returned directly, with no
            // request.
            String localTranContent = TransModel.getLocalTrans(content, fromType, toType);
            // 本地没有
            if (StringManager.isEmpty(localTranContent)) {
                // 本地没有翻译，去请求服务器获取翻译结果。
                String md5 = TransModel.getStringMD5(content, fromType, toType);
                // startTransString runs inside requestTrans's callback; its result is trimmed, and
                // an empty result shows a toast and stops the chain.
                TransModel.requestTrans(md5, () -> {
                    TransModel.startTransString(content, fromType, toType, new StringCallback() {
                        @Override
                        public void accept(String string) {
                            if (StringManager.isEmpty(string)){
                                MyTool.showToast("翻译失败，请稍后再试");
                                return;
                            }
                            callback.accept(string.trim());
                        }
                    }) ;
                });
            } else {
                callback.accept(localTranContent);
            }
        }
    }

    private void getImageTrans(String imagePath, StringCallback callback){
        if (StringManager.isEmpty(imagePath)) {
            callback.accept("");
            return;
        }

        PicTranslate.startTrans(fromType, toType, imagePath, new HttpStringCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                // The response is parsed with Gson; error_code "0" passes sumDst on, anything else
                // shows a toast and stops.
                ImageTransModel model = new Gson().fromJson(response, ImageTransModel.class);
                if (model.getError_code().equals("0")) {
                    callback.accept(model.getData().getSumDst());
                } else {
                    MyTool.showToast("翻译失败，请稍后再试");
                }
            }

            @Override
            protected void onFailure(Throwable ex) {
                super.onFailure(ex);
                MyTool.showToast("翻译失败，请稍后再试");
            }
        });
    }

    private void refreshListView(){
        if (transListView != null){
            List<TransCellModel> list = TransCellModel.getAllList();
            // The whole history is reloaded from local storage each time and the list is moved to
            // its last entry.
            transListView.beginRefresh();
            transListView.refresh(list);
            transListView.forceToIndex(list.size() - 1);
            // The clear button is hidden while the history is empty.
            if (list.size() > 0) {
                clearItem.setVisibility(View.VISIBLE);
            }else{
                clearItem.setVisibility(View.GONE);
            }
        }
    }
}
