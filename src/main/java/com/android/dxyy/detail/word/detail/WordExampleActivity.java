/*
 * Screen listing all bilingual examples of one word. The word comes from the first launch param
 * and its model fills WordExampleListView. Word audio is stopped on pause.
 */
package com.android.dxyy.detail.word.detail;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;

public class WordExampleActivity extends BaseActivity {
  @BindView(R.id.wordListView) WordExampleListView wordListView;

  private WordInfoModel wordInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI(R.layout.activity_word_example);

    navView.setTitle("双语例句");

    wordInfo = WordInfoModel.getModel(getParam().getParam0());
    wordListView.refreshModel(wordInfo);
  }

  @Override protected void onPause() {
    super.onPause();
    VoicePlayer.getInstance().stopRemote();
  }
}
