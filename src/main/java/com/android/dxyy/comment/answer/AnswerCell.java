/*
 * Holder for the inline answer row; the outer class itself cannot be instantiated. AnswerItemView
 * builds one spannable line per answer in bindAnswer and colours the names with the theme's accent
 * colour. It keeps the parent comment so that a tap can open it.
 */
package com.android.dxyy.comment.answer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

/**
 * Rows for the answers shown inline under a comment (see CommentAnswerContainer).
 */
public class AnswerCell {

    private AnswerCell() {
    }

    /**
     * One answer as a line of text: "name: text", or "name 回复 name: text" when the answer is
     * addressed to someone other than the comment's author. Voice and images show as [语音] and
     * [图片]. A tap opens the comment with all its answers.
     */
    public static class AnswerItemView extends BaseView {
        private final TextView answerTV;
        private CommentModel parent;

        public AnswerItemView(BaseActivity activity) {
            super(activity);
            initUI(R.layout.answer_item_view);
            answerTV = findViewById(R.id.answerTV);
            answerTV.setTextColor(ColorTheme.getCurrent().textColor);
            setOnClickListener(this);
        }

        public void bindAnswer(CommentModel answer, CommentModel parent) {
            this.parent = parent;
            int nameColor = ColorTheme.getCurrent().accentColor;
            SpannableStringBuilder text = new SpannableStringBuilder();

            appendColored(text, nullToEmpty(answer.getName()), nameColor);
            String toName = answer.getToUserName();
            // A reply addressed to the parent comment's author or to the answerer themself shows
            // no target name. For example, A answering B under C's comment gives "A 回复 B: ...",
            // while A answering C gives "A: ...".
            boolean toParentAuthor = parent != null && answer.getToUserId() != null
                    && answer.getToUserId().equals(parent.getUserId());
            boolean toSelf = answer.getToUserId() != null && answer.getToUserId().equals(answer.getUserId());
            if (!StringManager.isEmpty(toName) && !toParentAuthor && !toSelf) {
                text.append(" 回复 ");
                appendColored(text, toName, nameColor);
            }
            text.append(": ");

            // The parts are independent, so an answer with voice, an image and words shows
            // "[语音][图片]" followed by the words. An answer with none of them shows only the name
            // and the colon.
            if (!StringManager.isEmpty(answer.getCommentVoice())) {
                text.append("[语音]");
            }
            if (!StringManager.isEmpty(answer.getCommentImage())) {
                text.append("[图片]");
            }
            if (!StringManager.isEmpty(answer.getCommentMessage())) {
                // The words come from getEmojiString; the raw message only decides whether
                // anything is appended.
                text.append(answer.getEmojiString());
            }
            answerTV.setText(text);
        }

        @Override
        public void onClick(View v) {
            // When the parent was bound as null, a tap does nothing.
            if (parent != null) {
                CommentViewHolder.openCommentSource(parent);
            }
        }

        private static void appendColored(SpannableStringBuilder builder, String part, int color) {
            int start = builder.length();
            builder.append(part);
            // The span covers only the part just appended, and its exclusive bounds keep later
            // appends from taking the colour; an empty name gives a zero-length span.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private static String nullToEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}
