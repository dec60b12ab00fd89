/*
 * Builds a styled string in which each run of letters and apostrophes gets a click span, and every
 * such span reports back through this object's onRangeTapped. Marker tags at the end of the text
 * are drawn as icons. Taps are debounced to 500 ms and then dispatched: tag words play audio, open
 * the analysis screen or show a translation, and every other word is passed to the listener set
 * with setListener. The styling methods add bold, underline, color or size spans over single words
 * or the whole text. setSource or setPaperSource and setFooterCallback supply the context that the
 * translation and analysis taps forward.
 */
package com.android.dxyy.base.textView;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;

import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.jvZiJieXi.JvZiJieXiActivity;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;

import java.util.List;

public class TappableSpannable extends SpannableString implements RangeTapListener {
    public String text;
    /**
     * Letter runs found by the constructor. This stays null unless the constructor ran with
     * non-empty text and listening on, and boldAll, underlineWord, boldWord and colorHighWords
     * return early while it is null.
     */
    public List<RangeModel> ranges;
    /**
     * Receives taps on ordinary words; while it is null, onRangeTapped dispatches nothing,
     * including taps on tag words.
     */
    private RangeTapListener listener;
    /**
     * The icon spans are kept so setHighlightColor can retint them, and each stays null when its
     * tag was not found.
     */
    private RangeImageSpan writeIconSpan;
    private RangeImageSpan translateIconSpan;
    private RangeImageSpan audioIconSpan;
    /**
     * Source context forwarded to the footer callback and the analysis screen, filled by setSource
     * or setPaperSource.
     */
    private int sourceType;
    private String bookId, chapterId, sourceTitle;
    /**
     * Eight-space indent that underlineAll skips.
     */
    public static String indentPrefix = "        ";
    /**
     * Each tag starts with spacing so its letters form a separate word, and onRangeTapped compares
     * the trimmed letters against the tapped range.
     */
    public static String audioTag = " AYBZ";
    public static String jvziTag = " JVZI";
    public static String translateTag = "  AUWB";

    private QuadCallback footerCallback;

    /**
     * Covers the four tag letters that sit just before the last extraLength characters. For "Hello
     * JVZI  AUWB" (length 16) with extraLength 6, the span runs from 16-4-6=6 to 10, which is
     * exactly JVZI.
     */
    private void addWriteIcon(int extraLength) {
        int size = AppUtils2.dpToPx(14);
        Drawable myDrawable = MyApplication.instance.getDrawable(R.drawable.write_icon);
        myDrawable.setTint(ColorScheme.White.getAccentColor());
        myDrawable.setBounds(0,0,size,size);
        int length = text.length();
        writeIconSpan = new RangeImageSpan(myDrawable);
        setSpan(writeIconSpan,length - (jvziTag.length() - 1) - extraLength,length - extraLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Always covers the final four characters, the letters of translateTag; jvziTag's length gives
     * the same four-letter width.
     */
    private void addTranslateIcon() {
        int size = AppUtils2.dpToPx(16);
        Drawable myDrawable = MyApplication.instance.getDrawable(R.drawable.trans_icon);
        myDrawable.setTint(ColorScheme.White.getAccentColor());
        myDrawable.setBounds(0,0,size,size);
        int length = text.length();
        translateIconSpan = new RangeImageSpan(myDrawable);
        setSpan(translateIconSpan,length - (jvziTag.length() - 1),length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the same placement as addWriteIcon with audioTag's length, and extraLength shifts the
     * icon left past a trailing translate tag.
     */
    private void addAudioIcon(int extraLength) {
        int size = AppUtils2.dpToPx(16);
        Drawable myDrawable = MyApplication.instance.getDrawable(R.drawable.blue_voice);
        myDrawable.setTint(ColorScheme.White.getAccentColor());
        myDrawable.setBounds(0,0,size,size);
        int length = text.length();
        audioIconSpan = new RangeImageSpan(myDrawable);
        setSpan(audioIconSpan,length - (audioTag.length() - 1) - extraLength,length - extraLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Time of the last accepted tap, shared by every word span of this instance for the debounce.
     */
    private long lastTapTime;
    /**
     * When the text is empty, text and ranges stay null, so most later methods do nothing. Each
     * word's click span calls back into this object.
     */
    public TappableSpannable(String text, boolean shouldListen) {
        super(text);
        if (!StringManager.isEmpty(text)) {
            this.text = text;
            if (shouldListen) {
                // Every run of ASCII letters and apostrophes becomes a range, so tag letters such
                // as AYBZ also become tappable words.
                ranges = StringManager.getRangeList("[a-zA-Z']+", text);
                for (RangeModel range : ranges) {
                    RangeClickSpan span = new RangeClickSpan(range);
                    setSpan(span, range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setListener(this);
                }
                // Only the end of the text is checked. An audio or analysis tag on its own gets
                // one icon, while a trailing translate tag gets its icon plus one for an audio or
                // analysis tag directly before it.
                if (text.endsWith(audioTag)) {
                    //语音图标
                    addAudioIcon(0);
                } else if (text.endsWith(jvziTag)) {
                    //字词解析图标
                    addWriteIcon(0);
                } else if (text.endsWith(translateTag)) {
                    addTranslateIcon();
                    if (text.endsWith(jvziTag + translateTag)) {
                        // extraLength moves the write icon left past the trailing translate tag.
                        addWriteIcon(translateTag.length());
                    } else if (text.endsWith(audioTag + translateTag)) {
                        addAudioIcon(translateTag.length());
                    }
                }
            }
        }
    }

    public TappableSpannable(String text) {
        this(text, true);
    }

    /**
     * Audio key; when it is empty, play speaks the text itself instead.
     */
    private String key;
    public String getKey() {
        return key;
    }
    /**
     * Works as a toggle: a call while speech is running stops everything and posts
     * settingTapNotify instead of playing again.
     */
    public void play() {
        if (StringManager.isEmpty(key)) {
            lookupWord(text);
        } else {
            if (VoicePlayer.getInstance().isSpeaking()) {
                VoicePlayer.getInstance().stopAll();
                MessageEvent.postKey(MessageEvent.settingTapNotify);
            } else {
                VoicePlayer.playAudio(key);
            }
        }
    }

    /**
     * A footer callback, when set, takes precedence and receives the source context; otherwise the
     * text is translated directly with its markers stripped.
     */
    public void showTranslation() {
        if (footerCallback != null) {
            footerCallback.accept(sourceType,bookId,chapterId,sourceTitle);
        } else {
            if (text != null && text.length() > 0) {
                TransFooterSheet.translate(SGMTextView.stripMarkers(text));
            }
        }
    }

    /**
     * Completion callback for speakSegments that ignores the state it receives.
     */
    private static void discard(TaskState state) {}

    /**
     * Needs ranges, so nothing is bolded when listening was off; as in the other styling methods,
     * a setSpan exception is printed and swallowed.
     */
    public void boldAll() {
        if (StringManager.isEmpty(text) || ranges == null) {
            return;
        }
        try {
            setSpan(new StyleSpan(Typeface.BOLD),0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first range whose text equals word exactly, case-sensitively. If there is none, it
     * falls back to StringManager.getRange so a word missing from ranges can still be located.
     * Only one occurrence is underlined.
     */
    public void underlineWord(String word) {
        if (StringManager.isEmpty(text) || ranges == null) {
            return;
        }
        RangeModel qualifiedRange = null;
        for (RangeModel range : ranges) {
            if (range.getText().equals(word)) {
                qualifiedRange = range;
                break;
            }
        }
        if (qualifiedRange == null) {
            qualifiedRange = StringManager.getRange(text,word);
        }
        if (qualifiedRange != null) {
            try {
                setSpan(new UnderlineSpan(), qualifiedRange.getStart(), qualifiedRange.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same lookup as underlineWord, applying bold instead of an underline.
     */
    public void boldWord(String word) {
        if (StringManager.isEmpty(text) || ranges == null) {
            return;
        }
        RangeModel qualifiedRange = null;
        for (RangeModel range : ranges) {
            if (range.getText().equals(word)) {
                qualifiedRange = range;
                break;
            }
        }
        if (qualifiedRange == null) {
            qualifiedRange = StringManager.getRange(text,word);
        }
        if (qualifiedRange != null) {
            try {
                setSpan(new StyleSpan(Typeface.BOLD), qualifiedRange.getStart(), qualifiedRange.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts after the eight-space indent when present, so with the prefix the underline runs from
     * 8 to the end.
     */
    public void underlineAll() {
        if (text != null && text.startsWith(indentPrefix)) {
            underlineFrom(indentPrefix.length());
        } else {
            underlineFrom(0);
        }
    }

    /**
     * A start outside 0 to length makes setSpan throw; the exception is printed and nothing is
     * underlined.
     */
    public void underlineFrom(int start) {
        if (StringManager.isEmpty(text)) {
            return;
        }
        try {
            setSpan(new UnderlineSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void colorRange(RangeModel range,@ColorInt int color) {
        if (StringManager.isEmpty(text)) {
            return;
        }
        try {
            setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches case-insensitively and colors every occurrence of every item from getHighWordsArray.
     * An exception stops the remaining matches, but spans already set stay.
     */
    public void colorHighWords(String word, @ColorInt int color) {
        if (StringManager.isEmpty(text) || ranges == null) {
            return;
        }
        try {
            for (String item : WordInfoModel.getHighWordsArray(word)) {
                for (RangeModel range : ranges) {
                    if (range.getText().equalsIgnoreCase(item)) {
                        setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null entries are skipped; one failing range ends the loop and leaves the earlier ranges
     * colored.
     */
    public void colorRanges(List<RangeModel> rangeModels, @ColorInt int color) {
        if (rangeModels == null || rangeModels.size() <= 0) {
            return;
        }
        try {
            for (RangeModel range : rangeModels) {
                if (range != null) {
                    setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If speech is running it is only stopped, so a tap works as a stop toggle; otherwise the word
     * is spoken with its markers stripped.
     */
    public void lookupWord(String word) {
        if (VoicePlayer.getInstance().isSpeaking()) {
            VoicePlayer.getInstance().stopAll();
            MessageEvent.postKey(MessageEvent.settingTapNotify);
        } else {
            if (word != null && word.length() > 0) {
                String text = SGMTextView.stripMarkers(word);
                VoicePlayer.getInstance().speakSegments(text, TappableSpannable::discard);
            }
        }
    }

    public void setFooterCallback(QuadCallback footerCallback) {
        this.footerCallback = footerCallback;
    }

    public void setListener(RangeTapListener listener) {
        this.listener = listener;
    }

    public void setSource(int type, String bookId, String chapterId, String title) {
        this.sourceType = type;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sourceTitle = title;
    }

    /**
     * The empty bookId makes an analysis tap open the paper variant, and the paper id travels in
     * chapterId.
     */
    public void setPaperSource(int type, String paperId, String title) {
        this.sourceType = type;
        this.bookId = "";
        this.chapterId = paperId;
        this.sourceTitle = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Retints whichever icon drawables exist, then colors the whole text.
     */
    public void setHighlightColor(@ColorInt int color) {
        if (StringManager.isEmpty(text)) {
            return;
        }
        if (writeIconSpan != null) {
            writeIconSpan.getDrawable().setTint(color);
        }
        if (translateIconSpan != null) {
            translateIconSpan.getDrawable().setTint(color);
        }
        if (audioIconSpan != null) {
            audioIconSpan.getDrawable().setTint(color);
        }
        try {
            setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size is in sp; it is converted to pixels and applied to the whole text.
     */
    public void setTextSize(int size) {
        if (StringManager.isEmpty(text)) {
            return;
        }
        try {
            setSpan(new AbsoluteSizeSpan(AppUtils2.spToPx(size)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Taps within 500 ms of the last accepted tap are ignored, and only accepted taps update
     * lastTapTime. For example, taps at 0, 300 and 600 ms accept the ones at 0 and 600.
     */
    @Override
    public void onRangeTapped(RangeModel range, SGMTextView callback) {
        if (System.currentTimeMillis() - lastTapTime < 500) {
            return;
        }
        lastTapTime = System.currentTimeMillis();
        // Nothing is dispatched without a listener, even for tag words.
        if (listener != null) {
            if (audioTag.trim().equals(range.getText())) {
                play();
            } else if (jvziTag.trim().equals(range.getText())) {
                // forceLogin must return true before the analysis screen opens.
                if (UserModel.forceLogin()) {
                    // An empty bookId, as set by setPaperSource, selects the paper type.
                    if (StringManager.isEmpty(bookId)) {
                        JvZiJieXiActivity.start(CommentType.PaperJvZi,bookId,chapterId,sourceTitle);
                    } else {
                        JvZiJieXiActivity.start(CommentType.BookJvZi,bookId,chapterId,sourceTitle);
                    }
                }
            } else if (translateTag.trim().equals(range.getText())) {
                showTranslation();
            } else {
                // Ordinary words are forwarded with a null text view.
                listener.onRangeTapped(range,null);
            }
        }
    }
}
