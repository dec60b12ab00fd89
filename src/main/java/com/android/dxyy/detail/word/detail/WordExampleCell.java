/*
 * One row of the full example list: the English sentence with tappable words, its Chinese
 * translation, a record button and a button that opens the sentence in WordExampleVoiceActivity.
 * bind stores the word and the example, and tap callbacks check cellModel for null until it has
 * run. Recording runs as a chain: stop playback, force login, request audio permission, open
 * RecordSheetView, then after 250 ms open AddActiveActivity if a recording file exists. The
 * example's MD5 is the key passed to that screen.
 */
package com.android.dxyy.detail.word.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.word.detail.voice.WordExampleVoiceActivity;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.account.home.AddActiveActivity;

public class WordExampleCell extends BaseView implements TextViewCallback {
    private WordInfoModel wordInfo;
    private EnCnModel cellModel;
    private SGMTextView textView;
    private TextView cnTextView;
    private ImageView recordImage, listImage;

    private void initViews() {
        initUI(R.layout.word_example_cell);
        textView = (SGMTextView) findViewById(R.id.sgmTextView);
        cnTextView = (TextView) findViewById(R.id.cnTV);
        recordImage = (ImageView) findViewById(R.id.recordImage);
        listImage = (ImageView) findViewById(R.id.listImage);
    }

    public WordExampleCell(Context context) {
        super(context);
        initViews();
    }

    public WordExampleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The 250 ms delay starts after the record sheet finishes. An example with no MD5 skips this
     * step.
     */
    private void delayAddActive() {
        String md5 = cellModel.getMD5();
        if (!StringManager.isEmpty(md5)) {
            AppUtils2.runDelayed(250, (timer) -> {
                openAddActive(md5, timer);
            });
        }
    }

    private static void openAddActive(String key1, String timer) {
        // Proceeds only if a file exists at the shared recording path.
        boolean exists = AppUtils2.fileExists(RecordSheetView.recordPath);
        if (exists) {
            AddActiveActivity.start(CommentType.ExampleVoice, key1);
        }
    }

    private void onLoginSuccess(String aNull) {
        // Only the exact string "success" from the permission request opens the recorder. Any
        // other result, including null, stops here.
        if ("success".equals(aNull)) {
            RecordSheetView.start(() -> {
                delayAddActive();
            });
        }
    }

    private void onRecordClick() {
        // Playback stops before the login and permission checks, so it stops even if those fail.
        VoicePlayer.getInstance().stopRemote();
        if (UserModel.forceLogin()) {
            PermissionRequester.requestAudioPermission("练习口语", s -> {
                onLoginSuccess(s);
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recordImage) {
            onRecordClick();
        } else if (id == R.id.listImage) {
            // The voice screen receives the English and Chinese text as its two params.
            BaseModel model = BaseModel.withParam(cellModel.getEn(), cellModel.getCn());
            ActivityStack.startActivityWithModel(WordExampleVoiceActivity.class, model);
        }
    }

    @Override
    public void longTaped(SGMTextView sgmTextView) {

    }

    @Override
    public void sheetDismissed(RangeModel rangeModel, String s, SGMTextView sgmTextView) {
        // Resets the dismissed range to black unless it is the headword, compared
        // case-insensitively, so the headword keeps its blue highlight.
        if (cellModel != null && !rangeModel.getText().toLowerCase().equals(wordInfo.getWord().toLowerCase())) {
            cellModel.enAttr.colorRange(rangeModel, mContext.getColor(R.color.black));
            sgmTextView.setSpanString(cellModel.enAttr);
        }
    }

    @Override
    public void wordTaped(RangeModel rangeModel, String s, SGMTextView sgmTextView) {
        if (cellModel != null) {
            cellModel.enAttr.colorRange(rangeModel, mContext.getColor(R.color.blue));
            sgmTextView.setSpanString(cellModel.enAttr);
        }
    }

    public void bind(WordInfoModel wordInfoModel, EnCnModel enCnModel, int position) {
        wordInfo = wordInfoModel;
        cellModel = enCnModel;
        // Without the text view nothing is drawn and neither button gets a listener.
        if (textView != null) {
            // Only the row index is stored. This list has no sections, so there is none to record.
            textView.startOffset = position;
            textView.setTapListener(this);
            // Spannables are built once per EnCnModel and cached on it, so later binds of the same
            // example reuse them along with any tap colors. Here the headword is always
            // highlighted, unlike the detail list, which highlights it only in the phrase and
            // example sections.
            if (enCnModel.enAttr == null) {
                enCnModel.enAttr = new TappableSpannable(enCnModel.getEn() + TappableSpannable.audioTag);
                enCnModel.cnAttr = new TappableSpannable(enCnModel.getCn(), false);
                enCnModel.enAttr.colorHighWords(wordInfoModel.getWord(), mContext.getColor(R.color.blue));
            }
            textView.setSpanString(enCnModel.enAttr);
            cnTextView.setText(enCnModel.cnAttr);

            recordImage.setOnClickListener(this);
            listImage.setOnClickListener(this);
        }
    }
}
