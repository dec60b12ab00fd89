package com.android.dxyy.base.textView;

/**
 * A piece of text and where it stands in the whole string: start inclusive, end exclusive.
 */
public class RangeModel {
    private String text;
    private int start;
    private int end;

    /**
     * Example: "cat" in "a cat" has start 2 and end 5, so end - start is its length.
     */
    public RangeModel(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
