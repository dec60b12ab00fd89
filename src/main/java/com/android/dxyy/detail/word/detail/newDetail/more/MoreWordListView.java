/*
 * Lists WordInfoModels for a list of words, draws each row through WordItemHolder, and opens
 * WordDetailActivity for the tapped word. refreshWordList turns words into locally stored models
 * and skips any word already handled.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MoreWordListView extends BaseListView<WordInfoModel> {
    /**
     * Persists across refreshWordList calls, so it removes duplicates both within one list and
     * between calls.
     */
    private HashSet<String> seenWords = new HashSet<>();

    public MoreWordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void cellTaped(int position) {
        String word = getItem(position).getWord();
        WordDetailActivity.openWordDetail(word);
    }

    @Override
    public void refreshCell(View view, int position) {
        WordItemHolder holder = WordItemHolder.bind(view);
        holder.setData(getItem(position));
    }

    /**
     * For example, ["a","b","a"] yields models for a and b, and a later call with ["a","c"] passes
     * only c's model to refresh.
     */
    public void refreshWordList(List<String> words) {
        List<WordInfoModel> models = new ArrayList<>();
        for (String s : words) {
            if (!seenWords.contains(s)) {
                WordInfoModel model = WordInfoModel.getModelExact(s, true);
                if (model != null) {
                    models.add(model);
                }
                // A word is marked seen even when no local model exists, so later calls do not
                // retry it.
                seenWords.add(s);
            }
        }
        refresh(models);
    }
}
