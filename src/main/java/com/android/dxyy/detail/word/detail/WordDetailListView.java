/*
 * Definition page of the word detail screen. It is a grouped list whose header is
 * WordDetailHeaderView and whose groups are the phrase, example, synonym and same-root sections
 * built from one WordInfoModel. refreshModel fills two parallel lists, titles and cell lists,
 * which BaseGroupListView reads by section index. Each cell shows an English line in an
 * SGMTextView above its Chinese line. Taps on English words come back here through
 * TextViewCallback, which finds the cell again from offsets stashed on the text view and recolors
 * the tapped range.
 */
package com.android.dxyy.detail.word.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdFooter;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.groupView.BaseGroupListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.WordInfoModel;

import java.util.ArrayList;
import java.util.List;

public class WordDetailListView extends BaseGroupListView<String, EnCnModel> implements TextViewCallback {
    /**
     * Parallel lists: groupTitles.get(i) names the section whose rows are groupCells.get(i).
     */
    private List<String> groupTitles = new ArrayList<>();
    private List<List<EnCnModel>> groupCells = new ArrayList<>();
    private WordInfoModel wordInfo;
    private WordDetailHeaderView headerView;
    private AdFooter footer;

    public WordDetailListView(Context context) {
        super(context, R.layout.word_detail_group_layout, R.layout.word_detail_cell_layout);
        headerView = new WordDetailHeaderView(mContext);
        listView.addHeaderView(headerView);
        footer = new AdFooter(mContext, false);
        listView.addFooterView(footer);

        hide(true, true);
    }

    /**
     * This constructor adds only the header, not the ad footer.
     */
    public WordDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new WordDetailHeaderView(mContext);
        listView.addHeaderView(headerView);
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // Only the example section's group view gets this listener, so moreLayout always opens the
        // full example list for the current word.
        if (id == R.id.moreLayout){
            BaseModel model = BaseModel.withParam(wordInfo.getWord());
            ActivityStack.startActivityWithModel(WordExampleActivity.class, model);
        }
    }

    @Override
    public void refreshCellView(View aCellView, int section, int cell) {
        SGMTextView textView = ((SGMTextView)ViewFinder.find(aCellView, R.id.sgmTextView));
        // The text view's offset fields carry the section and row for the tap callbacks. For
        // section 1, row 3, endOffset is 1 and startOffset is 3, and wordTaped later reads
        // getCellModel(1, 3).
        textView.endOffset = section;
        textView.startOffset = cell;
        TextView cnTV = (TextView) ViewFinder.find(aCellView, R.id.cnTV);
        EnCnModel cellModel = (EnCnModel) getCellModel(section, cell);
        textView.setTapListener(this);
        // Spannables are built once per EnCnModel and cached on it, so tap colors survive row
        // recycling. Each English line gets the audio tag appended. In the phrase and example
        // sections the headword is also highlighted blue.
        if (cellModel.enAttr == null){
            String groupTitle = getGroupModel(section);
            if (groupTitle.equals("双语例句") || groupTitle.equals("词组短语")){
                cellModel.enAttr = new TappableSpannable(cellModel.getEn() + TappableSpannable.audioTag);
                cellModel.enAttr.colorHighWords(wordInfo.getWord(), mContext.getColor(R.color.blue));
            } else{
                cellModel.enAttr = new TappableSpannable(cellModel.getEn() + TappableSpannable.audioTag);
            }
            cellModel.cnAttr = new TappableSpannable(cellModel.getCn(), false);
        }

        textView.setSpanString(cellModel.enAttr);
        cnTV.setText(cellModel.cnAttr);
    }

    @Override
    public void refreshGroupView(View aGroupView, int section, boolean isExpanded) {
        TextView titleTV = (TextView) ViewFinder.find(aGroupView, R.id.titleTV);
        LinearLayout moreLayout = (LinearLayout) ViewFinder.find(aGroupView, R.id.moreLayout);
        String sectionTitle = getGroupModel(section);
        titleTV.setText(sectionTitle);

        // The more link appears only on the example section, the one capped at five rows.
        if (sectionTitle.equals("双语例句")){
            moreLayout.setVisibility(VISIBLE);
            moreLayout.setOnClickListener(this);
        } else{
            moreLayout.setVisibility(GONE);
        }
    }

    /**
     * Sections are appended in a fixed order: phrases, examples, synonyms, same-root words. A
     * section is skipped when its raw field is empty. Each call adds to the existing lists.
     */
    public void refreshModel(WordInfoModel aModel){
        wordInfo = aModel;
        headerView.refreshModel(aModel);

        if (!StringManager.isEmpty(aModel.getShort_sentence())){
            groupTitles.add("词组短语");
            groupCells.add(wordInfo.getShortSentenceArray());
        }
        if (!StringManager.isEmpty(aModel.getExamples())){
            groupTitles.add("双语例句");
            //只显示前5个例句
            if (aModel.getExampleArray().size() > 5){
                groupCells.add(aModel.getExampleArray().subList(0, 5));
            } else{
                groupCells.add(aModel.getExampleArray());
            }
        }
        if (!StringManager.isEmpty(aModel.getJiyi_word())){
            groupTitles.add("近义词");
            groupCells.add(aModel.getJiYiArray());
        }
        if (!StringManager.isEmpty(aModel.getSame_word())){
            groupTitles.add("同根词");
            groupCells.add(aModel.getSameWordArray());
        }

        refresh(groupTitles, groupCells);
    }

    @Override
    public void longTaped(SGMTextView sgmTextView) {

    }

    @Override
    public void sheetDismissed(RangeModel rangeModel, String s, SGMTextView sgmTextView) {
        // On dismiss the range goes back to black unless it is the headword, compared
        // case-insensitively. For headword "run", a tapped "Run" stays blue.
        if (!rangeModel.getText().toLowerCase().equals(wordInfo.getWord().toLowerCase())){
            EnCnModel cellModel = (EnCnModel) getCellModel(sgmTextView.endOffset, sgmTextView.startOffset);
            cellModel.enAttr.colorRange(rangeModel, mContext.getColor(R.color.black));
            sgmTextView.setSpanString(cellModel.enAttr);
        }
    }

    @Override
    public void wordTaped(RangeModel rangeModel, String s, SGMTextView sgmTextView) {
        // Marks the tapped range blue on the cached spannable, then redraws the text view.
        EnCnModel cellModel = (EnCnModel) getCellModel(sgmTextView.endOffset, sgmTextView.startOffset);
        cellModel.enAttr.colorRange(rangeModel, mContext.getColor(R.color.blue));
        sgmTextView.setSpanString(cellModel.enAttr);
    }
}
