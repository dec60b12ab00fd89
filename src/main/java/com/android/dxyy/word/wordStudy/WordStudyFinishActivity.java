/*
 * Shows the words of a finished study session. show serialises the word list to one JSON string
 * parameter with Gson. onCreate reads that string back as a list of strings through
 * StringManager.getList, fills a WordStudyFinishListView with it and adds that view to linearBack.
 */
package com.android.dxyy.word.wordStudy;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.ActivityStack;
import com.google.gson.Gson;

import java.util.List;

public class WordStudyFinishActivity extends BaseActivity {

    private WordStudyFinishListView listView;

    public static void show(List<String> list) {
        String res = new Gson().toJson(list);
        ActivityStack.startActivityWithModel(WordStudyFinishActivity.class, BaseModel.withParam(res));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("完成单词");

        String res = getParam().getParam0();
        // Reads the JSON array written by show back into a list of words.
        List<String> list = StringManager.getList(String[].class, res);

        listView = new WordStudyFinishListView(this);
        listView.refreshWordList(list);
        linearBack.addView(listView);
    }
}
