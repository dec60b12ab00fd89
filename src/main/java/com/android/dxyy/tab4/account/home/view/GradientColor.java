/*
 * Blends two RGB colors channel by channel by a progress fraction, with chained setters and hex
 * output.
 */
package com.android.dxyy.tab4.account.home.view;

import android.graphics.Color;

public class GradientColor {
    private int startColor;
    private int endColor;
    private float progress;
    /**
     * gradientFrom runs from the given color to black; gradientTo runs from white to the given
     * color.
     */
    public GradientColor gradientFrom(int color) {
        setStartColor(color);
        setEndColor(Color.BLACK);
        return this;
    }

    public GradientColor gradientTo(int color) {
        setStartColor(Color.WHITE);
        setEndColor(color);
        return this;
    }

    public int getBlendedColor() {
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        // Each channel is start + (end - start) * progress, with the product truncated toward
        // zero. From white to 0xFF0000 at 0.5, green is 255 + (int)(-127.5) = 128, giving #FF8080.
        // Progress is used as given, and alpha is dropped because Color.rgb returns an opaque
        // color.
        int red = startRed + (int) ((endRed - startRed) * progress);
        int green = startGreen + (int) ((endGreen - startGreen) * progress);
        int blue = startBlue + (int) ((endBlue - startBlue) * progress);
        return Color.rgb(red, green, blue);
    }

    public int getReverseBlendedColor() {
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        // Works back from the end color as end - (end - start) * progress. The same case gives
        // green 0 - (int)(-127.5) = 127, or #FF7F7F. At progress 0 this is the end color, and at 1
        // it is the start color.
        int red = endRed - (int) ((endRed - startRed) * progress);
        int green = endGreen - (int) ((endGreen - startGreen) * progress);
        int blue = endBlue - (int) ((endBlue - startBlue) * progress);
        int color = Color.rgb(red, green, blue);
        return color;
    }


    public String getReverseHex() {
        int hexColor = getReverseBlendedColor();
        // Masking drops alpha, and %06X pads to six uppercase hex digits.
        return  String.format("#%06X",  (0xFFFFFF  & hexColor));
    }

    public String getBlendedHex() {
        int hexColor = getBlendedColor();
        return  String.format("#%06X",  (0xFFFFFF  & hexColor));
    }


    public GradientColor setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public GradientColor setStartColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.startColor = Color.parseColor(hexColor);
        return this;
    }

    public GradientColor setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public GradientColor setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public GradientColor setEndColor(String hexColor) {
        this.endColor = Color.parseColor(hexColor);
        return this;
    }
}
