/*
 * Builds a grouped list of up to two sections for one word, example sentences and phrases, with a
 * translation header above them. refreshModel must run before any cell is drawn, because cells
 * read wordModel to highlight the word. It fills parallel group and cell lists and hands them to
 * the base class. Tapping a word in an English cell colors its range blue. Dismissing the sheet
 * colors the range back to black unless it is the studied word. Tap callbacks find their cell
 * through the indices stored on the text view.
 */
package com.android.dxyy.word.wordStudy.jiyi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.groupView.BaseGroupListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.WordInfoModel;

import java.util.ArrayList;
import java.util.List;

public class JiYiDetailListView extends BaseGroupListView<String, EnCnModel> implements TextViewCallback {

    /**
     * Built in a field initializer, which runs after the superclass constructor returns, so
     * mContext is already set here.
     */
    private JiYiDetailHeaderView headerView = new JiYiDetailHeaderView(mContext);

    private List<String> groupDataList;
    private List<List<EnCnModel>> cellDataList;

    private WordInfoModel wordModel;

    public JiYiDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView.addHeaderView(headerView);
        hide(true, true);
    }

    @Override
    public void refreshCellView(View convertView, int groupPosition, int childPosition) {
        SGMTextView enTV = (SGMTextView)ViewFinder.findView(convertView, R.id.sgmTextView);
        // The group index goes in endOffset and the child index in startOffset; sheetDismissed and
        // wordTaped read them back in that order for getCellModel, so both sides must stay paired
        // this way.
        enTV.endOffset = groupPosition;
        enTV.startOffset = childPosition;
        TextView cnTV = (TextView)ViewFinder.findView(convertView, R.id.cnTV);

        EnCnModel model = getCellModel(groupPosition, childPosition);
        enTV.setTapListener(this);
        // Spannables are built once per model and cached on it, so later tap coloring survives
        // view recycling; the audio tag is appended and the studied word is colored blue.
        if (model.enAttr == null) {
            model.enAttr = new TappableSpannable(model.getEn() + TappableSpannable.audioTag);
            model.enAttr.colorHighWords(wordModel.getWord(), mContext.getColor(R.color.blue));
            model.cnAttr = new TappableSpannable(model.getCn(), false);
        }
        enTV.setSpanString(model.enAttr);
        cnTV.setText(model.cnAttr);

        enTV.textView.setTextColor(ColorTheme.getCurrent().primaryColor);
        cnTV.setTextColor(ColorTheme.getCurrent().secondaryColor);
    }

    @Override
    public void refreshGroupView(View convertView, int groupPosition, boolean isExpanded) {
        TextView titleTV = (TextView)ViewFinder.findView(convertView, R.id.titleTV);
        View lineV = ViewFinder.findView(convertView, R.id.lineV);
        LinearLayout moreLayout = (LinearLayout)ViewFinder.findView(convertView, R.id.moreLayout);

        titleTV.setText(getGroupModel(groupPosition));
        moreLayout.setVisibility(View.GONE);

        titleTV.setTextColor(ColorTheme.getCurrent().primaryColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    public void refreshModel(WordInfoModel model) {
        wordModel = model;
        groupDataList = new ArrayList<>();
        cellDataList = new ArrayList<>();
        headerView.refreshModel(model);

        if (!StringManager.isEmpty(model.getExamples())) {
            groupDataList.add("双语例句");
            // At most three examples are kept: with five, subList(0, 3) keeps the first three.
            if (model.getExampleArray().size() > 3) {
                cellDataList.add(model.getExampleArray().subList(0, 3));
            } else {
                cellDataList.add(model.getExampleArray());
            }
        }
        if (!StringManager.isEmpty(model.getShort_sentence())) {
            groupDataList.add("词组短语");
            cellDataList.add(model.getShortSentenceArray());
        }
        // A group is added only when its source string is non-empty, so there may be zero, one or
        // two groups, each at the same index as its cell list.
        refresh(groupDataList, cellDataList);
    }

    @Override
    public void longTaped(SGMTextView sgmTextView) {

    }

    @Override
    public void sheetDismissed(RangeModel rangeModel, String textViewText, SGMTextView sgmTextView) {
        // The comparison ignores case, so dismissing "Apple" while studying "apple" keeps the blue
        // highlight.
        if (!rangeModel.getText().toLowerCase().equals(wordModel.getWord().toLowerCase())) {
            EnCnModel model = getCellModel(sgmTextView.endOffset, sgmTextView.startOffset);
            model.enAttr.colorRange(rangeModel, mContext.getColor(R.color.black));
            sgmTextView.setSpanString(model.enAttr);
        }
    }

    @Override
    public void wordTaped(RangeModel rangeModel, String textViewText, SGMTextView sgmTextView) {
        EnCnModel model = getCellModel(sgmTextView.endOffset, sgmTextView.startOffset);
        model.enAttr.colorRange(rangeModel, mContext.getColor(R.color.blue));
        sgmTextView.setSpanString(model.enAttr);

    }
}
