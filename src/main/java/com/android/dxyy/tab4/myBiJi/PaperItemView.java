/*
 * Compact preview of the item a comment refers to: a title, an optional cover image and an
 * optional play marker. Both constructors inflate the layout and cache its child views in bindUI,
 * which also applies the current color theme. showComment stores the comment, hides the optional
 * parts and then fills them according to the comment type. A tap on the cell opens the comment's
 * source through CommentViewHolder, and comment types without a branch hide the whole view.
 */
package com.android.dxyy.tab4.myBiJi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.SectionModel;

public class PaperItemView extends BaseView {

    public PaperItemView(Context paramContext) {
        super(paramContext);

        bindUI();
    }

    public PaperItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        bindUI();
    }

    private LinearLayout layout;
    private ImageView iconImage;
    private TextView titleTV;
    private ImageView playIcon;
    private RelativeLayout iconLayout;

    private void bindUI() {
        initUI(R.layout.paper_item_view);

        layout = findViewById(R.id.cellView);
        iconImage = findViewById(R.id.iconImage);
        titleTV = findViewById(R.id.titleTV);
        playIcon = findViewById(R.id.playIcon);
        iconLayout = findViewById(R.id.iconLayout);

        // The view itself is the click listener, so taps on the cell layout reach onClick below.
        layout.setOnClickListener(this);

        // Colors come from the theme current when the view is built; this class never reapplies
        // them.
        layout.setBackgroundColor(ColorTheme.getCurrent().cellBackgroundColor);
        titleTV.setTextColor(ColorTheme.getCurrent().titleTextColor);
    }

    /**
     * Set by showComment and read by onClick; it is null until showComment has run.
     */
    private CommentModel commentModel;

    @Override
    public void onClick(View view) {
        CommentViewHolder.openCommentSource(commentModel);
    }


    public void showComment(CommentModel commentModel) {
        this.commentModel = commentModel;
        
        // Rows are reused for other items, so each call first makes the view visible and hides the
        // icon box and play marker, and each branch turns back on only what its type needs.
        setVisibility(VISIBLE);
        playIcon.setVisibility(GONE);
        iconLayout.setVisibility(GONE);

        CommentType commentType = CommentType.getType(commentModel.getCommentType());
        // Paper comments read the section: the icon box appears only for a non-empty image URL,
        // and the play marker only for a non-empty video URL.
        if (commentType == CommentType.PaperJvZi || commentType == CommentType.PaperFinish) {
            SectionModel sectionModel = commentModel.getPaperSectionModel();

            if (!StringManager.isEmpty(sectionModel.getImg_url())) {
                iconLayout.setVisibility(VISIBLE);
                OssManager.loadImageWithGifCheck(iconImage, sectionModel.getImg_url());
            }

            // English and Chinese names are joined with no separator, e.g. "Hello" and "你好" give
            // "Hello你好".
            titleTV.setText(sectionModel.getEn_name() + sectionModel.getCn_name());
            if (!StringManager.isEmpty(sectionModel.getMp4_url())) {
                playIcon.setVisibility(VISIBLE);
            }
        } else if (commentType == CommentType.BookFinish) {
            // Book comments show the icon box without checking whether the image URL is empty.
            iconLayout.setVisibility(VISIBLE);
            BookModel bookModel = commentModel.getBookModel();
            OssManager.loadImageWithGifCheck(iconImage, bookModel.getImg_url());

            // Book title: English name, a line break, then the Chinese name.
            titleTV.setText(bookModel.getEn_name() + "\n" + bookModel.getCn_name());
        } else if (commentType == CommentType.BookSectionFinish || commentType == CommentType.BookJvZi) {
            iconLayout.setVisibility(VISIBLE);
            BookModel bookModel = commentModel.getBookModel();
            OssManager.loadImageWithGifCheck(iconImage, bookModel.getImg_url());

            // The section's Chinese name goes on the first line and the book's names on the
            // second, e.g. section "X" in book "A"/"B" gives "X\nA B".
            String title = commentModel.getBookSectionModel().getCn_name() + "\n" + bookModel.getEn_name() + " "
                    + bookModel.getCn_name();

            titleTV.setText(title);
        } else {
            // Other comment types get no preview; the view stays GONE until a later call passes a
            // supported type.
            this.setVisibility(GONE);
        }
    }
}
