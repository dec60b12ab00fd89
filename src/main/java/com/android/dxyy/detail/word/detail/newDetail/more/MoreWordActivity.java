/*
 * Shows a titled list of words. openWithFetch checks which words lack a local WordInfoModel; if
 * any are missing, it requests the word list from the server and saves each model returned. It
 * then starts the activity whether the request succeeds or fails. The word list travels as a JSON
 * string param, and onCreate parses it back and hands it to MoreWordListView.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordInfoModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MoreWordActivity extends BaseActivity {
    @BindView(R.id.wordListView)
    MoreWordListView wordListView;
    private List<String> words;

    public static void openWithFetch(String title, List<String> words) {
        // A null or empty list opens nothing.
        if (words != null && words.size() > 0) {
            List<String> toBeFetch = new ArrayList<>();
            for (String word : words) {
                WordInfoModel model = WordInfoModel.getModelExact(word, false);
                if (model == null) {
                    toBeFetch.add(word);
                }
            }

            if (toBeFetch.size() > 0) {

                MyJSONObject request = new MyJSONObject();
                // The request carries the full words list, not just toBeFetch.
                request.put("wordList", words);
                RequestMg.sendRequest(HTTP.GetWordList, request, new RequestCallback() {
                    @Override
                    public void success(ResponseModel response) {
                        List<WordInfoModel> models = response.getList(WordInfoModel[].class);
                        if (models != null && models.size() > 0) {
                            for (WordInfoModel info : models) {
                                info.saveToLocal();
                            }
                        }
                        // Starts even if the response holds no models; words still lacking a local
                        // model are dropped by MoreWordListView's null check.
                        ActivityStack.startActivityWithModel(MoreWordActivity.class, BaseModel.withParam(title, new Gson().toJson(words)));
                    }

                    @Override
                    public void fail(int errCode, String errInfo) {
                        // A failed request still opens the page, so it shows only the words that
                        // already have local models.
                        ActivityStack.startActivityWithModel(MoreWordActivity.class, BaseModel.withParam(title, new Gson().toJson(words)));
                    }
                });

            } else {
                ActivityStack.startActivityWithModel(MoreWordActivity.class, BaseModel.withParam(title, new Gson().toJson(words)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_more_word);

        navView.setTitle(getParam().getParam0());
        // Param1 is the Gson JSON array written by openWithFetch, converted back into a list of
        // strings.
        words = StringManager.getList(String[].class, getParam().getParam1());
        wordListView.refreshWordList(words);
    }


}
