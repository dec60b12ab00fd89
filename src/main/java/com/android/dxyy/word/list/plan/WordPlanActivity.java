/*
 * Shows study progress for the current word book, split into sections. onCreate works out how many
 * sections the book needs, adds one PlanItemView per section and selects section 0. itemTaped
 * stores the chosen section, loads all its words into planListView and fills the learned, reviewed
 * and mastered counters. Tapping a counter reloads the list filtered by that state for the stored
 * section. A refreshWordFinishNotify message re-runs itemTaped so the counts update. listIndex is
 * the state these paths share.
 */
package com.android.dxyy.word.list.plan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.WordStudyType;
import com.android.dxyy.word.wordType.WordTypeItem;

@SuppressLint("SetTextI18n")
public class WordPlanActivity extends BaseActivity {
    /**
     * Filters used by planListView and by LearnWordMG.getSectionWordNum; this class only passes
     * All to the list, never to the counters.
     */
    public enum PlanListType{
        All,
        Learn,
        Review,
        Finish
    }

    @BindView(R.id.planListView)
    WordPlanListView planListView;

    @BindView(R.id.headBg)
    LinearLayout headBg;

    @BindView(R.id.learnTV)
    TextView learnTV;

    @BindView(R.id.reviewTV)
    TextView reviewTV;

    @BindView(R.id.finishTV)
    TextView finishTV;

    @BindView(R.id.itemListView)
    LinearLayout itemListView;

    @BindView(R.id.lineV)
    View lineV;

    /**
     * The selected 0-based section, read later by onClick and receiveMessageEvent.
     */
    private int listIndex = 0;

    private void itemTaped(int _listIndex){
        listIndex = _listIndex;
        // Choosing a section always resets the list to the unfiltered All view.
        planListView.refresh(_listIndex, PlanListType.All);
        navView.titleTV.setText("List-" + (1 + _listIndex));

        // The counters always cover the whole section, whichever filter the list currently shows.
        learnTV.setText("已学单词："+ LearnWordMG.getSectionWordNum(_listIndex, PlanListType.Learn));
        reviewTV.setText("已复习单词："+ LearnWordMG.getSectionWordNum(_listIndex, PlanListType.Review));
        finishTV.setText("已掌握单词："+ LearnWordMG.getSectionWordNum(_listIndex, PlanListType.Finish));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through all branches and change nothing.
        if (v.getId() == R.id.learnTV){
            planListView.refresh(listIndex, PlanListType.Learn);
            navView.titleTV.setText("List-" + (1 + listIndex) + " 已学习");
        }else if (v.getId() == R.id.reviewTV){
            planListView.refresh(listIndex, PlanListType.Review);
            navView.titleTV.setText("List-" + (1 + listIndex) + " 已复习");
        }else if (v.getId() == R.id.finishTV){
            planListView.refresh(listIndex, PlanListType.Finish);
            navView.titleTV.setText("List-" + (1 + listIndex) + " 已掌握");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_word_plan);
        navView.setTitle("");
        learnTV.setOnClickListener(this);
        reviewTV.setOnClickListener(this);
        finishTV.setOnClickListener(this);

        WordTypeItem typeItem = WordTypeItem.getCurrentItem();
        int sectionNum = WordModuleType.getSectionNum(WordStudyType.PkgStudyWord);
        // Ceiling division, so a partial last section still gets a row. For example, 95 words at
        // 20 per section gives (95 + 19) / 20 = 5 rows, and the last row holds 15 words.
        int sectionTimes = (typeItem.getWord_num() + sectionNum - 1) / sectionNum;
        for (int i = 0; i < sectionTimes; i++) {
            RelativeLayout view = new PlanItemView(this, i);
            itemListView.addView(view);
            // The listener reads the index back from the tapped row, so one lambda serves every
            // row.
            view.setOnClickListener(view1 -> {
                int index = ((PlanItemView)view1).getIndex();
                itemTaped(index);
            });
        }
        // Section 0 is shown at start even when the loop added no rows.
        itemTaped(0);

        headBg.setBackgroundColor(ColorTheme.getCurrent().headColor);
        learnTV.setTextColor(ColorTheme.getCurrent().textColor);
        reviewTV.setTextColor(ColorTheme.getCurrent().textColor);
        finishTV.setTextColor(ColorTheme.getCurrent().textColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        // Re-runs itemTaped for the current section, so the counts refresh and the list returns to
        // the All filter.
        if (MessageEvent.refreshWordFinishNotify.equals(messageEvent.getFirstArg())){
            itemTaped(listIndex);
        }
    }
}
