/*
 * Binds one paragraph to a list cell. getHolder finds the cell's views once and caches them in the
 * cell tag. bind fills in the counter, the English text, the record footer and the
 * missing-recording tag each time the cell is drawn.
 */
package com.android.dxyy.kouYu.kouyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;

public class ParagraphViewHolder {
    private TextView numText;
    private ImageView tagImage;
    private TextView enText;
    private TextView cnText;
    private KouYuFooterView recordView;
    private ParagraphModel paragraph;
    private int position;
    private int count;
    private String bookId;
    private String paperId;

    public static ParagraphViewHolder getHolder(View cell,String bookId,String paperId) {
        // A recycled cell reuses its holder. bookId and paperId stay the ones passed when the
        // holder was first made, and theme colors are applied only at that time.
        ParagraphViewHolder holder = (ParagraphViewHolder) cell.getTag();
        if (holder == null) {
            holder = new ParagraphViewHolder();
            holder.bookId=bookId;
            holder.paperId=paperId;
            holder.numText = (TextView) ViewFinder.findView(cell, R.id.numTV);
            holder.tagImage = (ImageView) ViewFinder.findView(cell,R.id.tagImage);
            holder.enText = (TextView) ViewFinder.findView(cell, R.id.enTV);
            holder.cnText = (TextView) ViewFinder.findView(cell, R.id.cnTV);
            holder.recordView = (KouYuFooterView) ViewFinder.findView(cell, R.id.recordView);

            cell.setTag(holder);
            holder.numText.setTextColor(ColorTheme.getCurrent().numberColor);
            holder.enText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.cnText.setTextColor(ColorTheme.getCurrent().subTextColor);
        }
        return holder;
    }

    public void bind(ParagraphModel paragraph, int position, int count,SectionModel sectionModel) {
        this.paragraph = paragraph;
        this.position = position;
        this.count = count;
        recordView.bindParagraph(paragraph,bookId,paperId,count,sectionModel);
        // The counter is one-based: position 2 of 10 reads "3/10".
        numText.setText((position + 1) + "/" + count);
        enText.setText(paragraph.getEn_name());

        // The footer is shown and refreshed only for the paragraph that KouYuListView flagged as
        // selected; every other cell hides it.
        if (paragraph.isKouYuRecording) {
            recordView.setVisibility(View.VISIBLE);
            recordView.refreshRecordState();
        } else {
            recordView.setVisibility(View.GONE);
        }
        // The tag marks paragraphs that have no recording of the user's own attached.
        if(paragraph.myVoiceItemModel==null){
            tagImage.setVisibility(View.VISIBLE);
        }else{
            tagImage.setVisibility(View.GONE);
        }

    }

}
