/*
 * Defines the reading color themes, each holding five parsed colors (background, translucent
 * overlay, title text, body text, accent) under a one-letter code that is saved in local settings
 * as the user's choice. choose() maps the saved code back to a constant, falling back to White
 * when no constant has that code, and then swaps White for White_Black when the app theme is in
 * dark mode.
 */
package com.android.dxyy.detail.setView;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.LocalManager;

public enum ColorScheme {
    //bg1 bg2 标题 正文 强调
    White("A", "#ffffff", "#66cccccc", "#464646", "#8f8f8f","#0969ff"),
    Yellow("B", "#f6efdc", "#66dcd4c0", "#3d3d3d", "#727272","#0969fe"),
    Purple("C", "#d6c2dc", "#66b49ac0", "#533d5a", "#8d7895","#3166e0"),

    Blue("D", "#CFDFF5", "#669bb3ce", "#364766", "#717d94","#0e0bbe"),
    Green("E", "#C6EECE", "#669ec69b", "#293329", "#688b6f","#0C9916"),
    Pink("F", "#FFDEE9", "#66deb4c3", "#424041", "#908f8f","#900628"),
    Gray("G", "#343940", "#44576376", "#828fa3", "#576376","#618be0"),
    Black("H", "#141414", "#66444444", "#aaaaaa", "#737373","#51abff"),

    /**
     * White_Black shares code "A" with White, which is declared first, so the scan in choose()
     * never matches it; it is reached only through the dark-mode swap.
     */
    White_Black("A", "#343434", "#404040", "#999999", "#666666","#33aaff");

    @ColorInt
    private int backgroundColor;
    @ColorInt
    private int overlayColor;
    @ColorInt
    private int textColor;
    @ColorInt
    private int subTextColor;
    @ColorInt
    private int accentColor;
    private String code;


    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, and here that would
     * abort initialization of the whole enum.
     */
    ColorScheme(String aCode, String colorStr0, String colorStr1, String colorStr2, String colorStr3,String colorStr4) {
        code = aCode;
        backgroundColor = Color.parseColor(colorStr0);
        overlayColor = Color.parseColor(colorStr1);
        textColor = Color.parseColor(colorStr2);
        subTextColor = Color.parseColor(colorStr3);
        accentColor = Color.parseColor(colorStr4);
    }

    public static ColorScheme choose() {
        ColorScheme colorScheme = White;
        String code = LocalManager.getString(LocalManager.MainStyleKey, "A");
        // First match wins. Example: a saved "D" returns Blue, and a saved "A" returns White.
        for (ColorScheme it : ColorScheme.values()) {
            if (it.getCode().equals(code)) {
                colorScheme = it;
                break;
            }
        }
        // Only White has a dark variant; any other saved scheme is returned unchanged in dark
        // mode.
        boolean isDarkModel=ColorTheme.getCurrent().darkMode;
        if (isDarkModel && colorScheme == White) {
            colorScheme = White_Black;
        }
        return colorScheme;
    }

    public int getSubTextColor() {
        return subTextColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public String getCode() {
        return code;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The setters change the single shared constant, so every later caller of choose() sees the
     * new color.
     */
    public void setSubTextColor(int aSubTextColor) {
        subTextColor = aSubTextColor;
    }

    public void setTextColor(int aTextColor) {
        textColor = aTextColor;
    }

    public void setAccentColor(int aAccentColor) {
        accentColor = aAccentColor;
    }

    public void setCode(String aCode) {
        code = aCode;
    }

    public void setOverlayColor(int aOverlayColor) {
        overlayColor = aOverlayColor;
    }

    public void setBackgroundColor(int aBackgroundColor) {
        backgroundColor = aBackgroundColor;
    }

}
