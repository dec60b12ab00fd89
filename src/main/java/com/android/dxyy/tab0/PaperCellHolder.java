/*
 * View holder for a list row whose layout holds three alternative blocks: a paper block, a video
 * block and a book block. from creates the holder once per row view and caches it in the view tag,
 * so recycled rows skip the id lookups. setBook and setSection each pick which block is visible
 * and fill it from the model they are given.
 */
package com.android.dxyy.tab0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.SectionModel;

public class PaperCellHolder {

    private TextView bookCn;
    private ImageView bookImage;
    private LinearLayout bookLayout;
    private TextView bookDetail;
    private TextView bookEn;
    private TextView bookThird;
    private LinearLayout paperLayout;
    private View lineView;
    private ImageView paperIcon;
    private TextView paperDetail;
    private TextView paperTag;
    private TextView paperTitle;
    /**
     * The last bound models are stored, but no shown method reads them back.
     */
    private BookModel book;
    private SectionModel section;
    private ImageView videoImage;
    private LinearLayout videoLayout;
    private TextView videoTitle;

    /**
     * On a recycled view the cached holder is returned as is. The first call finds all views,
     * applies theme colours and stores the holder as the tag. Colours are applied only at
     * creation, so a recycled row keeps the colours from when its holder was made.
     */
    public static PaperCellHolder from(View convertView) {
        PaperCellHolder cellHolder = (PaperCellHolder) convertView.getTag();
        if (cellHolder == null) {
            cellHolder = new PaperCellHolder();
            cellHolder.paperLayout = (LinearLayout) ViewFinder.find(convertView,R.id.paperLayout);
            cellHolder.paperTitle = (TextView) ViewFinder.find(convertView,R.id.paperTitleTV);
            cellHolder.paperDetail = (TextView) ViewFinder.find(convertView,R.id.paperDetailTV);
            cellHolder.paperTag = (TextView) ViewFinder.find(convertView,R.id.paperTagTV);
            cellHolder.paperIcon = (ImageView) ViewFinder.find(convertView,R.id.paperIconImage);
            cellHolder.lineView = ViewFinder.find(convertView,R.id.lineView);

            cellHolder.paperTitle.setTextColor(ColorTheme.getCurrent().f);
            cellHolder.paperDetail.setTextColor(ColorTheme.getCurrent().g);
            cellHolder.paperTag.setTextColor(ColorTheme.getCurrent().g);
            cellHolder.lineView.setBackgroundColor(ColorTheme.getCurrent().i);

            cellHolder.videoLayout = (LinearLayout) ViewFinder.find(convertView,R.id.videoLayout);
            cellHolder.videoImage = (ImageView) ViewFinder.find(convertView,R.id.videoImage);
            cellHolder.videoTitle = (TextView) ViewFinder.find(convertView,R.id.videoTitleTV);
            cellHolder.bookLayout = (LinearLayout) ViewFinder.find(convertView,R.id.bookLayout);
            cellHolder.bookImage = (ImageView) ViewFinder.find(convertView,R.id.bookImage);
            cellHolder.bookEn = (TextView) ViewFinder.find(convertView,R.id.bookEnTV);
            cellHolder.bookCn = (TextView) ViewFinder.find(convertView,R.id.bookCnTV);
            cellHolder.bookThird = (TextView) ViewFinder.find(convertView,R.id.bookThirdTV);
            cellHolder.bookDetail = (TextView) ViewFinder.find(convertView,R.id.bookDetailTV);

            cellHolder.bookEn.setTextColor(ColorTheme.getCurrent().f);
            cellHolder.bookCn.setTextColor(ColorTheme.getCurrent().f);
            cellHolder.bookThird.setTextColor(ColorTheme.getCurrent().g);
            cellHolder.bookDetail.setTextColor(ColorTheme.getCurrent().g);
            cellHolder.videoTitle.setTextColor(ColorTheme.getCurrent().f);

            convertView.setTag(cellHolder);
        }
        return cellHolder;
    }

    /**
     * Always hides the paper and video blocks and shows the book block. Text and cover image are
     * filled only when the book is non-null.
     */
    public void setBook(BookModel book) {
        this.book = book;

        paperLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        bookLayout.setVisibility(View.VISIBLE);
        if (book != null) {
            bookEn.setText(book.getEn_name());
            bookCn.setText(book.getCn_name());
            bookThird.setText(book.getAuther());
            bookDetail.setText(book.getBook_info());
            OssManager.loadImageWithGifCheck(bookImage, book.getImg_url());
        }
    }

    /**
     * The book block is hidden first for every input. After that, the section's mp4 url decides
     * the block: an empty url means a paper row, and any other url means a video row.
     */
    public void setSection(SectionModel section) {
        this.section = section;
        bookLayout.setVisibility(View.GONE);

        if (section != null) {
            if (StringManager.isEmpty(section.getMp4_url())) {
                paperLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);

                // English and Chinese names are joined with no separator, so "Abc" and "甲" become
                // "Abc甲".
                paperTitle.setText(section.getEn_name() + section.getCn_name());
                paperDetail.setText(section.getList_info());
                int wordNum = section.getWord_num();
                // The word-count prefix is added only for a positive count. For example, 120 words
                // and tags "x" give the count, four spaces, then the tag label with "x". A count
                // of 0 or less gives just the tag label.
                if (wordNum > 0) {
                    paperTag.setText("单词数: " + section.getWord_num() + "    标签:  " + section.getTags());
                } else {
                    paperTag.setText("标签:  " + section.getTags());
                }

                String iconUrl = section.getImg_url();
                // An empty image url hides the icon so the row keeps no stale picture from a
                // previous binding.
                if (StringManager.isEmpty(iconUrl)) {
                    paperIcon.setVisibility(View.GONE);
                } else {
                    paperIcon.setVisibility(View.VISIBLE);
                    OssManager.loadImageWithGifCheck(paperIcon, iconUrl);
                }
            } else {
                paperLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                videoTitle.setText(section.getEn_name() + section.getCn_name());
                OssManager.loadImageWithGifCheck(videoImage, section.getImg_url());
            }
        } else {
            paperLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            bookLayout.setVisibility(View.GONE);
        }
    }
}
