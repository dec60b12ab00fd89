/*
 * Lets the user practise one example sentence. It shows the sentence and its translation from the
 * two launch parameters, lists comments keyed by the sentence's MD5, and lets the user record a
 * reading. A record tap runs a chain of callbacks: a login check, the audio permission, the
 * recording sheet, and then, after a delay, the add screen if a recording file exists. Tapping a
 * word in the sentence colors its range blue until sheetDismissed turns it black again.
 */
package com.android.dxyy.detail.word.detail.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.AddActiveActivity;

public class WordExampleVoiceActivity extends BaseActivity implements TextViewCallback{

    @BindView(R.id.enTV)
    SGMTextView enTV;

    @BindView(R.id.cnTV)
    TextView cnTV;

    @BindView(R.id.typeMenuView)
    ListTypeMenu typeMenuView;

    @BindView(R.id.recordImage)
    ImageView recordImage;

    @BindView(R.id.commentListView)
    CommentListView commentListView;

    private EnCnModel model;

    private CommentListParam commentParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_word_example_voice);
        navView.setTitle("例句跟读");
        model = new EnCnModel(getParam().getParam0(), getParam().getParam1());
        // The English span has TappableSpannable.audioTag appended to the text; wordTaped and
        // sheetDismissed later recolor this same enAttr object.
        model.enAttr = new TappableSpannable(model.getEn() + TappableSpannable.audioTag);
        model.cnAttr = new TappableSpannable(model.getCn(), false);
        enTV.setTapListener(this);
        enTV.setSpanString(model.enAttr);
        cnTV.setText(model.cnAttr);
        recordImage.setOnClickListener(this);

        typeMenuView.setMenuTapListener(this::applyListType);

        // Comments are looked up by the ExampleVoice type code and the sentence's MD5.
        commentParam = new CommentListParam(CommentType.ExampleVoice.getCode(), "", model.getMD5(), "");
        commentListView.hide(true, false);
        commentListView.loadWithParam(commentParam);

    }

    private void applyListType(ListTypeMenu.MenuType type){
        commentListView.setListType(type);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.recordImage) {
            onRecordClick();
        }
    }

    private void onRecordClick(){
        VoicePlayer.getInstance().stopRemote();
        // Nothing more happens unless UserModel.forceLogin returns true; remote playback is
        // stopped either way.
        if(UserModel.forceLogin()) {
            PermissionRequester.requestAudioPermission("练习口语", this::onLoginResult);
        }
    }

    /**
     * Receives the permission request's result; only the exact string "success" opens the
     * recording sheet.
     */
    private void onLoginResult(String resp){
        if("success".equals(resp)){
            RecordSheetView.start(this::requestActive);
        }
    }

    private void requestActive(){
        String md5 = model.getMD5();
        // An empty MD5 skips the delayed step, since the add screen is opened with the MD5 as its
        // key.
        if(!StringManager.isEmpty(md5)){
            AppUtils2.runDelayed(250, resp -> {
                openAddActive(md5, resp);
            });
        }
    }

    private static void openAddActive(String md5, String resp) {
        // Opens the add screen only when a file exists at RecordSheetView.recordPath.
        if(AppUtils2.fileExists(RecordSheetView.recordPath)){
            AddActiveActivity.start(CommentType.ExampleVoice, md5);
        }
    }

    //TextView callback
    @Override
    public void wordTaped(RangeModel rangeModel, String selectText, SGMTextView textView) {
        if(null == model) return;
        // Colors the tapped range blue in the shared span and sets the span on the view again;
        // sheetDismissed undoes this with black.
        model.enAttr.colorRange(rangeModel, getColor(R.color.blue));
        textView.setSpanString(model.enAttr);
    }

    @Override
    public void sheetDismissed(RangeModel rangeModel, String taped, SGMTextView textView) {
        if(null == model) return;
        model.enAttr.colorRange(rangeModel, getColor(R.color.black));
        textView.setSpanString(model.enAttr);
    }

    @Override
    public void longTaped(SGMTextView curTextView) {
    }
}
