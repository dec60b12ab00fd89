/*
 * Lists the selectable English fonts, each pairing a one-letter code saved in local settings with
 * a preview sentence and a Typeface loaded from the app's assets. getCurrent() resolves the saved
 * code to a constant, falling back to Font1 when nothing matches.
 */
package com.android.dxyy.detail.setView;

import android.graphics.Typeface;

import com.android.dxyy.MyApplication;
import com.android.dxyy.manager.LocalManager;

public enum FontStyle {
    Font1("A","Stay Hungry,Stay Foolish", "fonts/font1.ttf"),
    Font2("B","I'll think of you every step of the way", "fonts/font2.ttf"),
    Font3("C", "Whatever is worth doing is worth doing well", "fonts/font3.ttf"),
    Font4("D", "The best hearts are always the bravest", "fonts/font4.ttf"),
    Font5("E", "Sometimes life really makes people feel empty", "fonts/font5.ttf"),
    Font6("F", "Love is the second sun in nature", "fonts/font6.ttf"),
    Font7("G", "True love needs time to test", "fonts/font7.ttf"),
    Font8("H", "While there is life,there is hope", "fonts/font8.ttf"),
    Font11("I", "Action speak louder than words", "fonts/font11.otf"),
    Font12("J", "Keep on going and never give up", "fonts/font12.ttf"),
    Font13("K", "True mastery of any skill takes a lifetime", "fonts/font13.ttf"),
    Font14("L", "Do one thing at a time, and do well", "fonts/font14.ttf"),
    Font15("M", "I can because i think i can", "fonts/font15.ttf"),
    Font16("N", "Well begun is half done", "fonts/font16.ttf"),
    Font17("O", "Judge not from appearances", "fonts/font17.otf"),
    Font18("P", "Each man is the architect of his own fate", "fonts/font18.ttf"),
    Font19("Q", "he greater the man, the more restrained his anger", "fonts/font19.ttf"),
    Font20("R", "Things at the worst will mend", "fonts/Adamina.ttf");


    private String code;
    private String sentence;
    private Typeface typeface;

    /**
     * Typefaces are created in the constructor, so all eighteen asset fonts load together the
     * first time any FontStyle constant is touched. MyApplication.instance must already be set by
     * then, and a missing asset makes createFromAsset throw during enum initialization.
     */
    FontStyle(String aCode, String aSentence, String typefaceFileName) {
        code = aCode;
        sentence = aSentence;
        typeface = Typeface.createFromAsset(MyApplication.instance.getAssets(), typefaceFileName);
    }

    /**
     * This is a linear scan over values(). The codes A through R are distinct, so at most one
     * constant matches. Example: a saved "I" returns Font11, and an unknown "Z" leaves the default
     * Font1.
     */
    public static FontStyle getCurrent() {
        FontStyle style = Font1;
        String code = LocalManager.getString(LocalManager.EnFontKey, "A");
        for (FontStyle it : FontStyle.values()) {
            if (it.getCode().equals(code)) {
                style = it;
                break;
            }
        }
        return style;
    }

    public String getCode() {
        return code;
    }

    public String getSentence() {
        return sentence;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * These change the shared enum constant, so the change is visible to every later getCurrent()
     * caller.
     */
    public void setCode(String aCode) {
        code = aCode;
    }

    public void setSentence(String aSentence) {
        sentence = aSentence;
    }

    public void setTypeface(Typeface aTypeface) {
        typeface = aTypeface;
    }



}
