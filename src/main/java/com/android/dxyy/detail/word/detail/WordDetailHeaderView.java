/*
 * Header at the top of the word detail list. It shows the word, pronunciation, translation and an
 * optional image, and lets the user hear, copy or enlarge the word. refreshModel stores the
 * WordInfoModel that every click handler reads, so it has to run before any tap.
 */
package com.android.dxyy.detail.word.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;

public class WordDetailHeaderView extends BaseView {
  @BindView(R.id.wordTV) TextView wordTV;
  @BindView(R.id.voiceTV) TextView voiceTV;
  @BindView(R.id.transTV) TextView transTV;
  @BindView(R.id.voiceImage) ImageView voiceImage;
  @BindView(R.id.voiceLayout) LinearLayout voiceLayout;
  @BindView(R.id.copyImage) ImageView copyImage;
  @BindView(R.id.wordImage) ImageView wordImage;

  private WordInfoModel wordInfo;

  public WordDetailHeaderView(Context aContext) {
    super(aContext);
    initUI(R.layout.word_detail_header_view);

    copyImage.setOnClickListener(this);
    wordImage.setOnClickListener(this);
    voiceLayout.setOnClickListener((v -> {
      playVoice(v);
    }));
  }

  private void playVoice(View v){
    VoicePlayer.speakWord(wordInfo.getWord());
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Event registration happens on attach rather than in the constructor. receiveMessageEvent
    // below ignores every event.
    MessageEvent.registerIfAbsent(this);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    // Both tappable images share this listener and are told apart by view id. The image tap opens
    // the browser on the same URL that refreshModel loaded.
    if (id == R.id.wordImage){
      SGMBrowser.showImage(wordInfo.getYy_image());
    } else if (id == R.id.copyImage){
      AppUtils2.copyToClipboard(MyApplication.instance, wordInfo.getWord());
      MyTool.showToast("复制成功");
    }
  }

  @Override public void receiveMessageEvent(MessageEvent event) {

  }

  public void refreshModel(WordInfoModel aModel){
    wordInfo = aModel;
    wordTV.setText(aModel.getWord());
    voiceTV.setText(aModel.getPron());
    transTV.setText(aModel.getTransString());
    // The image view is hidden entirely when the model has no image URL, so no empty slot shows.
    if (!StringManager.isEmpty(aModel.getYy_image())){
      wordImage.setVisibility(VISIBLE);
      OssManager.loadImageWithGifCheck(wordImage, aModel.getYy_image());
    } else{
      wordImage.setVisibility(GONE);
    }
  }
}
