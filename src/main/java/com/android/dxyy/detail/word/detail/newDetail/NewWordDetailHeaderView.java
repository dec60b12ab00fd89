/*
 * Renders the top of the word detail screen: the word, UK and US pronunciations, translation,
 * tags, image, source line and a word-structure block built from the word's prefix and suffix
 * data. bindWordInfo stores the model that every click, tap and event handler later reads, so it
 * must run before any of them. In the structure block, each run of Latin letters becomes a
 * tappable span. A tap opens the prefix, suffix or same-root screen, or a sheet for an exactly
 * matching word. The finished mark can be cancelled after confirmation, and it follows
 * refreshWordFinishNotify events.
 */
package com.android.dxyy.detail.word.detail.newDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.RangeTapListener;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.SpanLinkMovementMethod;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.word.WordInfoSheet;
import com.android.dxyy.detail.word.detail.newDetail.model.IBase;
import com.android.dxyy.detail.word.detail.newDetail.startEnd.StartEndModel;
import com.android.dxyy.detail.word.detail.newDetail.startEnd.StartEndType;
import com.android.dxyy.detail.word.detail.newDetail.startEnd.WordStartEndActivity;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.HashSet;
import java.util.List;

public class NewWordDetailHeaderView extends BaseView implements RangeTapListener {
    @BindView(R.id.wordTV) TextView wordTV;
    @BindView(R.id.enVoiceLayout) LinearLayout enVoiceLayout;
    @BindView(R.id.enVoiceTV) TextView enVoiceTV;
    @BindView(R.id.usVoiceLayout) LinearLayout usVoiceLayout;
    @BindView(R.id.usVoiceTV) TextView usVoiceTV;
    @BindView(R.id.tagsTV) TextView tagsTV;
    @BindView(R.id.transTV) TextView transTV;
    @BindView(R.id.wordImage) ImageView wordImage;
    @BindView(R.id.exchangeTV) SGMTextView exchangeTV;
    @BindView(R.id.finishImg) ImageView finishImg;
    
    @BindView(R.id.contentTV) SGMTextView contentTV;
    @BindView(R.id.sourceTV) SGMTextView sourceTV;
    
    private WordInfoModel wordInfo;
    /**
     * Lower-cased prefix strings; onRangeTapped checks tapped text against this set.
     */
    private HashSet<String> startParts = new HashSet<>();
    /**
     * Lower-cased suffix strings, used the same way as startParts.
     */
    private HashSet<String> endParts = new HashSet<>();
    /**
     * Holds the hyphen forms of the affixes, such as "un-" for a prefix and "-able" for a suffix.
     */
    private HashSet<String> hyphenatedParts = new HashSet<>();

    /**
     * Inflates the layout and applies the current theme colours. wordTV gets the span movement
     * method and a transparent highlight, so its spans react to taps without a highlight flash.
     * registerIfAbsent avoids registering this view for events twice.
     */
    public NewWordDetailHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI(R.layout.new_word_detail_header_view);
        wordTV.setTextColor(ColorTheme.getCurrent().textPrimary);
        transTV.setTextColor(ColorTheme.getCurrent().textPrimary);
        tagsTV.setTextColor(ColorTheme.getCurrent().textSecondary);
        enVoiceTV.setTextColor(ColorTheme.getCurrent().textSecondary);
        usVoiceTV.setTextColor(ColorTheme.getCurrent().textSecondary);
        finishImg.setColorFilter(ColorTheme.getCurrent().iconTint);
        exchangeTV.setBackgroundColor(ColorTheme.getCurrent().background);
        exchangeTV.textView.setTextColor(ColorTheme.getCurrent().textSecondary);
        contentTV.setBackgroundColor(ColorTheme.getCurrent().background);
        contentTV.textView.setTextColor(ColorTheme.getCurrent().textSecondary);
        sourceTV.setBackgroundColor(ColorTheme.getCurrent().background);
        sourceTV.textView.setTextColor(ColorTheme.getCurrent().textSecondary);

        wordTV.setHighlightColor(Color.TRANSPARENT);
        wordTV.setClickable(true);
        wordTV.setMovementMethod(SpanLinkMovementMethod.getInstance());

        wordImage.setOnClickListener(this);
        enVoiceLayout.setOnClickListener(this);
        usVoiceLayout.setOnClickListener(this);
        finishImg.setOnClickListener(this);
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * Passing false to forceFinishWord clears the finished state.
     */
    private void forceUnfinishWord() { LearnWordMG.forceFinishWord(this.wordInfo.getWord(), false); }

    /**
     * Splits each affix string on "&" and adds every part in lower case. For example, a start
     * value of "Un&re" adds "un" and "re" to startParts and "un-" and "re-" to hyphenatedParts.
     * Empty strings are skipped entirely.
     */
    private void collectAffixes() {
        if (!StringManager.isEmpty(this.wordInfo.getYy_start())) {
            String[] startArray = this.wordInfo.getYy_start().split("&");
            for (String part : startArray) {
                this.startParts.add(part.toLowerCase());
                this.hyphenatedParts.add(part.toLowerCase() + "-");
            }
        }

        if (!StringManager.isEmpty(this.wordInfo.getYy_end())) {
            String[] endArray = this.wordInfo.getYy_end().split("&");
            for (String part : endArray) {
                this.endParts.add(part.toLowerCase());
                this.hyphenatedParts.add("-" + part.toLowerCase());
            }
        }
    }
    
    private void showWordStructure() {
        // Without structure content, contentTV keeps its layout-default visibility and no affix
        // sets are filled.
        if (StringManager.isEmpty(this.wordInfo.getYy_content())) { return; }
        this.contentTV.setVisibility(View.VISIBLE);

        collectAffixes();
        StringBuilder builder = new StringBuilder();
        // Middle dots become hyphens, so "un·believ·able" is shown as "un-believ-able".
        String string = this.wordInfo.getYy_content().replace("·", "-");
        builder.append("单词结构：").append(string);

        // Adds one line per prefix and then one per suffix in the form "part：meaning". HashSet
        // iteration order is unspecified, so lines within each group can appear in any order.
        for (String word : startParts) {
            String startEndModelText = StartEndModel.getMean(StartEndType.Start, word);
            builder.append("\n").append(word).append("：").append(startEndModelText);
        }

        for (String word : endParts) {
            String endModelText = StartEndModel.getMean(StartEndType.End, word);
            builder.append("\n").append(word).append("：").append(endModelText);
        }

        TappableSpannable spannable = new TappableSpannable(builder.toString());
        // Only runs of ASCII letters and apostrophes match, so the Chinese labels stay plain. For
        // example, "单词结构：un-able" yields the ranges "un" and "able", which are coloured blue and
        // made tappable.
        List<RangeModel> tappableRanges = StringManager.getRangeList("[a-zA-Z']+", builder.toString());
        spannable.colorRanges(tappableRanges, this.mContext.getColor(R.color.bluePrimary));

        this.contentTV.setSpanString(spannable);
        spannable.setListener(this);
    }
    
    /**
     * Both voice buttons prefer the recorded mp3 URL from IBase and fall back to text-to-speech of
     * the word when IBase or its URL is missing.
     */
    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wordImage) {
            SGMBrowser.showImage(this.wordInfo.getYy_image());

        } else if (id == R.id.enVoiceLayout) {
            if (this.wordInfo.getIBase() != null && !StringManager.isEmpty(this.wordInfo.getIBase().getMp3_en())) {
                VoicePlayer.playAudio(this.wordInfo.getIBase().getMp3_en());
            } else {
                VoicePlayer.speakWord(this.wordInfo.getWord());
            }
            
        } else if (id == R.id.usVoiceLayout) {
            if (this.wordInfo.getIBase() != null && !StringManager.isEmpty(this.wordInfo.getIBase().getMp3_us())) {
                VoicePlayer.playAudio(this.wordInfo.getIBase().getMp3_us());
            } else {
                VoicePlayer.speakWord(this.wordInfo.getWord());
            }
            
        } else if (id == R.id.finishImg) {
            DefaultAlert.showSure("确定要取消完成吗？", () -> this.forceUnfinishWord());
        }
    }

    @Override public void onRangeTapped(RangeModel rangeModel, SGMTextView textView) {
        if (rangeModel != null) {
            String string = rangeModel.getText();
            // The checks run in a fixed order: prefix, suffix, root, then exact word lookup. The
            // set checks use a lower-cased copy, while the launch passes the original text. A root
            // match is skipped when the root equals the word itself, so tapping the headword opens
            // its own sheet instead of the same-root screen.
            if (this.startParts.contains(string.toLowerCase())) {
                WordStartEndActivity.launch(StartEndType.Start, rangeModel.getText());
                
            } else if (this.endParts.contains(string.toLowerCase())) {
                WordStartEndActivity.launch(StartEndType.End, rangeModel.getText());
                
            } else if (string.equalsIgnoreCase(this.wordInfo.getYy_root())
                    && !string.equalsIgnoreCase(this.wordInfo.getWord())) {
                WordStartEndActivity.launch(StartEndType.Same, rangeModel.getText());
                
            } else {
                WordInfoModel wordInfo = WordInfoModel.getModelExact(rangeModel.getText(), true);
                // An exact lookup that finds nothing does nothing.
                if (wordInfo != null) {
                    WordInfoSheet.show(wordInfo);
                }
            }
        }
    }

    /**
     * The finished mark is the inverse of the activity's finish button: visible only when the word
     * is finished.
     */
    @Override public void receiveMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.refreshWordFinishNotify.equals(messageEvent.getFirstArg())) {
            if (wordInfo.isFinished()) {
                finishImg.setVisibility(View.VISIBLE);
            } else {
                finishImg.setVisibility(View.GONE);
            }
        }
    }

    public void bindWordInfo(WordInfoModel wordInfoModel) {
        // wordInfo must be assigned before showWordStructure, which reads it.
        this.wordInfo = wordInfoModel;
        this.wordTV.setText(wordInfoModel.getWord());
        this.showWordStructure();
        this.enVoiceTV.setText("英" + wordInfoModel.getENPron());
        this.usVoiceTV.setText("美" + wordInfoModel.getUSPron());
        this.transTV.setText(wordInfoModel.getTransString());
        wordInfoModel.refreshExchangeTV(this.exchangeTV);

        if (!StringManager.isEmpty(wordInfoModel.getYy_image())) {
            wordImage.setVisibility(View.VISIBLE);
            OssManager.loadImageWithGifCheck(wordImage, wordInfoModel.getYy_image());
        } else {
            wordImage.setVisibility(View.GONE);
        }

        IBase IBase = wordInfoModel.getIBase();
        // Tags and source are only ever made visible, never hidden, so the layout's default
        // visibility applies when they are absent. The source spannable gets no listener or
        // ranges.
        if (IBase != null) {
            if (IBase.getTags() != null && IBase.getTags().size() > 0) {
                tagsTV.setVisibility(View.VISIBLE);
                tagsTV.setText(IBase.getTagsString());
            }
            
            if (!StringManager.isEmpty(IBase.getSource())) {
                sourceTV.setVisibility(View.VISIBLE);
                TappableSpannable spannable = new TappableSpannable(IBase.getSource());
                sourceTV.setSpanString(spannable);
            }
        }

        if (wordInfoModel.isFinished()) {
            finishImg.setVisibility(View.VISIBLE);
        } else {
            finishImg.setVisibility(View.GONE);
        }
    }
}
