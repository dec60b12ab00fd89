/*
 * Shows the top of a paper page: the title, an optional cover image and a line with word count and
 * tags. setSection fills the views, and a tap on the tag line opens a tag search as video or
 * reading, chosen by whether the section has a video URL. The cover is resized to the screen's
 * short side once the image loader reports its size.
 */
package com.android.dxyy.detail.paperDetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.search.SearchType;
import com.android.dxyy.search.TagSearchActivity;

public class PaperHeaderView extends BaseView {

    private SectionModel section;
    TextView titleView;
    ImageView coverView;
    LinearLayout contentLayout;
    TextView tagView;

    public PaperHeaderView(Context context) {
        super(context);
        initUI(R.layout.paper_detail_header_layout);

        titleView = findViewById(R.id.titleTV);
        coverView = findViewById(R.id.paperImage);
        contentLayout = findViewById(R.id.ctView);
        tagView = findViewById(R.id.tagTV);
        tagView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme is applied on each attach, so the header matches the current scheme even when
        // it is attached after a theme change.
        applyTheme(ColorScheme.choose());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tagTV) {
            if (section != null) {
                // Sections with a video URL search tags as video, all others as reading.
                if (!StringManager.isEmpty(section.getMp4_url())) {
                    ActivityStack.startActivityWithModel(TagSearchActivity.class, BaseModel.withParam(SearchType.Video.getValue(), section.getTags()));
                } else {
                    ActivityStack.startActivityWithModel(TagSearchActivity.class, BaseModel.withParam(SearchType.Read.getValue(), section.getTags()));
                }
            }
        }
    }

    public void applyTheme(ColorScheme theme) {
        titleView.setTextColor(theme.getTextColor());
        tagView.setTextColor(theme.getSubTextColor());
    }

    public void setSection(SectionModel section) {
        this.section = section;
        // English and Chinese names are joined with no separator between them.
        titleView.setText(section.getEn_name() + section.getCn_name());

        String img_url = section.getImg_url();

        // The cover is shown only for sections without a video and with an image URL; otherwise
        // its visibility is left as it was.
        if (StringManager.isEmpty(section.getMp4_url()) && !StringManager.isEmpty(img_url)) {
            coverView.setVisibility(View.VISIBLE);
            OssManager.loadImageWithSize(coverView, section.getImg_url(), (width, height) -> resizeCover(width, height));
        }

        // The word count is shown only when it is positive.
        if (section.getWord_num() > 0) {
            tagView.setText("单词数: " + section.getWord_num() + "    标签:  " + section.getTags());
        } else {
            tagView.setText("标签:  " + section.getTags());
        }
    }

    /**
     * Width and height arrive as strings from the loader.
     */
    private void resizeCover(String width, String height) {

        // The cover spans the short screen side minus 30 dp, and its height keeps the image's
        // aspect ratio. For example, with width2 = 990 px and a 600x400 image, height2 = 400 * 990
        // / 600 = 660 px, using integer arithmetic.
        int width2 = AppUtils2.dpToPx(AppUtils2.getShortSideDp() - 30);
        int height2 = (int) (Integer.parseInt(height) * width2 / Integer.parseInt(width));
        coverView.getLayoutParams().width = width2;
        coverView.getLayoutParams().height = height2;
        coverView.requestLayout();
    }
}
