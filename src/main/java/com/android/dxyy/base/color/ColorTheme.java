/*
 * Keeps the app's two colour themes and which one is current. Views read their colours through
 * getCurrent() when they draw. updateTheme picks the theme from the hour of day, and only does so
 * when the dark option is on.
 */
package com.android.dxyy.base.color;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.android.dxyy.manager.AppUtils2;

import java.util.Calendar;

public class ColorTheme {

    /**
     * Each constant parses its hex colour strings once, when the enum class is initialised. The
     * many alias fields all reuse one of the eight base colours.
     */
    public enum ThemeMode {
        White(
                "A",
                "白天模式",
                "#f5f5f5",       // 背景
                "#ffffff",       // 表面
                "#ffffff",       // 面板
                "#333333",       // 标题文字
                "#666666",       // 副文字
                "#999999",       // 提示文字
                "#eeeeee",       // 条目背景
                "#33aaff",       // 强调色
                false),
        Black(
                "B",
                "夜晚模式",
                "#2d2d2d",       // 背景
                "#343434",       // 表面
                "#343434",       // 面板
                "#d0d0d0",       // 标题文字
                "#999999",       // 副文字
                "#999999",       // 提示文字
                "#404040",       // 条目背景
                "#33aaff",       // 强调色
                true);

        private String code;
        private String label;
        /**
         * 背景色
         */
        @ColorInt
        public int backgroundColor;
        /**
         * 表面色
         */
        @ColorInt
        public int surfaceColor;
        /**
         * 面板色
         */
        @ColorInt
        public int panelColor;
        /**
         * 标题文字色
         */
        @ColorInt
        public int textColor;
        /**
         * 副文字色
         */
        @ColorInt
        public int subTextColor;
        /**
         * 提示文字色
         */
        @ColorInt
        public int hintTextColor;
        /**
         * 条目背景色
         */
        @ColorInt
        public int itemBackgroundColor;

        @ColorInt
        public int accentColor;
        public boolean dark;
        /**
         * The names other screens read for the same colours, set from the ones above.
         */
        @ColorInt
        public int mainColor, primaryColor, highlightColor, highlightTextColor, selectedColor, themeColor, sendColor,
                tintColor, iconTint, numberColor, todayTextColor;
        @ColorInt
        public int f, mainTextColor, primaryTextColor, textPrimary, titleTextColor, titleColor, menuTextColor,
                itemTextColor, nameColor, contentColor;
        @ColorInt
        public int g, secondaryTextColor, textSecondary, secondaryColor, detailTextColor, otherTextColor, timeColor,
                sloganColor, referenceTextColor, addressColor;
        @ColorInt
        public int hintColor, grayColor, grayTextColor, unselectedColor, iconColor;
        @ColorInt
        public int background, pageBgColor, bgColor, tabBackgroundColor;
        @ColorInt
        public int d, frontColor, cellBgColor, cellBackgroundColor, cellColor, contentBgColor, contentBackgroundColor,
                barColor, headColor;
        @ColorInt
        public int inputBgColor, lightBgColor, referenceBgColor, evenBackgroundColor, maskColor;
        @ColorInt
        public int i, lineColor, overlayColor;
        @ColorInt
        public int buttonTextColor = Color.WHITE;
        public boolean darkMode, nightMode, isDark, isDarkTheme, useAltPlaceholder, useSelectedColor;

        /**
         * The arguments must follow this order: background, surface, panel, text, sub text, hint,
         * item background, accent. Color.parseColor throws IllegalArgumentException for a
         * malformed string, and that would stop the enum from loading.
         */
        ThemeMode(String mode, String label,
                  String backgroundColor,
                  String surfaceColor,
                  String panelColor,
                  String textColor,
                  String subTextColor,
                  String hintTextColor,
                  String itemBackgroundColor,
                  String accentColor,
                  boolean isDark) {
            this.code = mode;
            this.label = label;
            this.backgroundColor = Color.parseColor(backgroundColor);
            this.surfaceColor = Color.parseColor(surfaceColor);
            this.panelColor = Color.parseColor(panelColor);
            this.textColor = Color.parseColor(textColor);
            this.subTextColor = Color.parseColor(subTextColor);
            this.hintTextColor = Color.parseColor(hintTextColor);
            this.itemBackgroundColor = Color.parseColor(itemBackgroundColor);
            this.accentColor = Color.parseColor(accentColor);
            this.dark = isDark;
            // The alias groups copy a base colour only at construction. The setters below change
            // only the base field, so a colour changed with a setter is not seen through its
            // aliases.
            mainColor = primaryColor = highlightColor = highlightTextColor = selectedColor = themeColor = sendColor =
                    tintColor = iconTint = numberColor = todayTextColor = this.accentColor;
            // For example, Black sets every name in this group to #d0d0d0, the same value as
            // textColor.
            f = mainTextColor = primaryTextColor = textPrimary = titleTextColor = titleColor = menuTextColor =
                    itemTextColor = nameColor = contentColor = this.textColor;
            g = secondaryTextColor = textSecondary = secondaryColor = detailTextColor = otherTextColor = timeColor =
                    sloganColor = referenceTextColor = addressColor = this.subTextColor;
            hintColor = grayColor = grayTextColor = unselectedColor = iconColor = this.hintTextColor;
            background = pageBgColor = bgColor = tabBackgroundColor = this.backgroundColor;
            d = frontColor = cellBgColor = cellBackgroundColor = cellColor = contentBgColor = contentBackgroundColor =
                    barColor = headColor = this.surfaceColor;
            inputBgColor = lightBgColor = referenceBgColor = evenBackgroundColor = maskColor = this.panelColor;
            i = lineColor = overlayColor = this.itemBackgroundColor;
            // The parameter isDark hides the field of the same name, so this.isDark is needed to
            // write the field. All six flags end up equal to the dark argument.
            darkMode = nightMode = this.isDark = isDarkTheme = useAltPlaceholder = useSelectedColor = isDark;
        }

        /**
         * These setters change the shared enum constant itself. The change is therefore seen by
         * every reader of that mode for as long as the process runs.
         */
        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setDark(boolean dark) {
            this.dark = dark;
        }

        public void setAccentColor(int accentColor) {
            this.accentColor = accentColor;
        }

        public void setSurfaceColor(int surfaceColor) {
            this.surfaceColor = surfaceColor;
        }

        public void setSubTextColor(int subTextColor) {
            this.subTextColor = subTextColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHintTextColor(int hintTextColor) {
            this.hintTextColor = hintTextColor;
        }

        public void setItemBackgroundColor(int itemBackgroundColor) {
            this.itemBackgroundColor = itemBackgroundColor;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPanelColor(int panelColor) {
            this.panelColor = panelColor;
        }
    }

    /**
     * Starts as White and is changed only by updateTheme. It is a single static value that every
     * screen shares.
     */
    private static ThemeMode current = ThemeMode.White;

    /**
     * Switches to Black from 19:00 through 06:59 when the dark option is on, and back to White
     * during the other hours.
     */
    public static void updateTheme() {
        // When the option is off, nothing changes, so the theme set by the last call stays in use.
        if (AppUtils2.isBlackColorEnabled()) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hours 19 to 23 and 0 to 6 choose Black. For example, hour 6 gives Black and hour 7
            // gives White.
            if (hour >= 19 || hour <= 6) {
                //夜晚，深色模式
                current = ThemeMode.Black;
            } else {
                current = ThemeMode.White;
            }
        }
    }

    public static ThemeMode getCurrent() {
        return current;
    }
}
