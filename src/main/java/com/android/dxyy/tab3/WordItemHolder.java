package com.android.dxyy.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;

/**
 * Caches the child views of one list row so repeated binds skip the view lookups; one holder per
 * row view, stored in the view's tag.
 */
public class WordItemHolder implements View.OnClickListener {
    private TextView wordView;
    private TextView pronView;
    private TextView detailView;
    private ImageView wordImage, voiceImage;
    private LinearLayout voiceLayout;
    private WordInfoModel wordInfo;

    /**
     * Builds the holder only the first time a row view is seen; later calls return the tagged
     * instance, so theme colours and the image click listener are applied once per view.
     */
    public static WordItemHolder bind(View itemView)
    {
        WordItemHolder holder = (WordItemHolder) itemView.getTag();
        if (holder == null)
        {
            holder = new WordItemHolder();
            holder.voiceLayout = (LinearLayout) ViewFinder.find(itemView, R.id.voiceLayout);
            holder.wordView    = (TextView) ViewFinder.find(itemView, R.id.wordTV);
            holder.pronView    = (TextView) ViewFinder.find(itemView, R.id.pronTV);
            holder.detailView  = (TextView) ViewFinder.find(itemView, R.id.detailTV);
            holder.wordImage   = (ImageView) ViewFinder.find(itemView, R.id.wordImage);
            holder.voiceImage  = (ImageView) ViewFinder.find(itemView, R.id.voiceImage);
            holder.wordImage.setOnClickListener(holder);

            holder.wordView.setTextColor(ColorTheme.getCurrent().mainTextColor);
            holder.pronView.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.detailView.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.voiceImage.setColorFilter(ColorTheme.getCurrent().subTextColor);

            // Must happen last so a partially built holder is never stored in the tag.
            itemView.setTag(holder);
        }
        return holder;
    }

    public TextView getDetailView() {
        return detailView;
    }

    public TextView getPronView() {
        return pronView;
    }

    public TextView getWordView() {
        return wordView;
    }

    /**
     * Called on every rebind; wordInfo is replaced so a later image tap opens the image of the
     * word now shown, not of an earlier one.
     */
    public void setData(WordInfoModel info)
    {
        wordInfo = info;
        wordView.setText(info.getWord());
        pronView.setText(info.getPron());
        detailView.setText(info.getTransString());

        // A fresh listener per bind captures this info, so a recycled row speaks its current word.
        voiceLayout.setOnClickListener(v ->{
            speakWord(info, v);
        });

        // Rows without an image hide the view entirely; otherwise a recycled row could keep
        // showing the previous word's image.
        if (StringManager.isEmpty(info.getYy_image())) {
            wordImage.setVisibility(View.GONE);
        }else {
            wordImage.setVisibility(View.VISIBLE);
            OssManager.loadImage(wordImage, info.getYy_image());
        }
    }

    private static void speakWord(WordInfoModel info, View v) {
        VoicePlayer.speakWord(info.getWord());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wordImage) {
            // Reads wordInfo set by setData; a tap before any setData would find it null.
            SGMBrowser.showImage(wordInfo.getYy_image());
        }
    }
}
