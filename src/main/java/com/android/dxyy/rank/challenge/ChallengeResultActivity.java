/*
 * Shows the end-of-challenge screen from three string parameters passed by ChallengeActivity: a
 * JSON array of words, the elapsed seconds and the correct count. A header with the count and time
 * sits above a list of the words' details.
 */
package com.android.dxyy.rank.challenge;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordInfoModel;

import java.util.List;

public class ChallengeResultActivity extends BaseActivity {
    @BindView(R.id.wordListView)
    ChallengeResultListView wordListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_challenge_result);

        navView.setTitle("挑战结束");
        // Param0 is decoded from a JSON string array.
        List<String> words = StringManager.getList(String[].class, getParam().getParam0());
        // parseLong and parseInt throw if these parameters are not numeric; ChallengeActivity
        // passes plain digit strings.
        long seconds=Long.parseLong(getParam().getParam1());
        int wordNum = Integer.parseInt(getParam().getParam2());

        ChallengeResultHeader header = new ChallengeResultHeader(this,wordNum,seconds);
        wordListView.listView.addHeaderView(header);

        wordListView.refresh(WordInfoModel.getWordListBy(words));
    }
}
