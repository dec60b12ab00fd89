/*
 * Shows up to CommentViewHolder.viewType replies under a comment as AnswerCell.AnswerItemView
 * rows, plus a "more" label that opens the comment's source through
 * CommentViewHolder.openCommentSource when tapped. bindComment must run before the label is tapped
 * so that commentModel is set. Each call rebuilds the rows, and the whole container is hidden when
 * the reply list is empty.
 */
package com.android.dxyy.comment.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.model.CommentModel;

import java.util.List;

public class CommentAnswerContainer extends BaseView {

    private TextView moreTextView;
    private LinearLayout answerLayout;
    private CommentModel commentModel;

    public CommentAnswerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.comment_answer_container_layout);

        answerLayout = findViewById(R.id.ctLayout);
        moreTextView = findViewById(R.id.moreTV);
        moreTextView.setOnClickListener(this);
        moreTextView.setTextColor(ColorTheme.getCurrent().accentColor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreTV) {
            // commentModel is still null here if bindComment has not run yet.
            CommentViewHolder.openCommentSource(this.commentModel);
        }
    }

    public void bindComment(CommentModel model) {
        this.commentModel = model;
        List<CommentModel> answers = model.getAnswerList();
        // An empty list hides the container. getAnswerList must not return null, or size() throws.
        if (answers.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Clearing first stops rows from an earlier binding piling up when this view is bound
            // again.
            answerLayout.removeAllViews();

            // Caps the rows at viewType. With viewType 3 and 5 replies, 3 rows are shown and the
            // more label appears. With 2 replies, both rows show and the label stays hidden.
            int count = answers.size() >= CommentViewHolder.viewType ?
                    CommentViewHolder.viewType : answers.size();
            for (int i = 0; i < count; i++) {
                // Rows are built with the top activity from ActivityStack as their context, not
                // with this view's context.
                AnswerCell.AnswerItemView itemView = new AnswerCell.AnswerItemView(ActivityStack.getTopActivity());
                itemView.bindAnswer(answers.get(i), model);
                answerLayout.addView(itemView);
            }
        }

        // The label shows only when the replies exceed the cap, so exactly viewType replies shows
        // no label.
        if (answers.size() > CommentViewHolder.viewType) {
            moreTextView.setVisibility(View.VISIBLE);
        } else {
            moreTextView.setVisibility(View.GONE);
        }
    }
}
