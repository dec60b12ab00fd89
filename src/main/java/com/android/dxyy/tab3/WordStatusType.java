package com.android.dxyy.tab3;

/**
 * Word status filter; value 1 has no constant here, so getType(1) falls back to All.
 */
public enum WordStatusType {
    All("全部",0),
    Finished("已掌握",2);

    private String text;
    private int value;
    WordStatusType(String _text, int _value)
    {
        this.text = _text;
        this.value = _value;
    }

    /**
     * Unknown values never fail; they return All.
     */
    public static WordStatusType getType(int value)
    {
        for (WordStatusType type: WordStatusType.values())
        {
            if (type.getValue() == value)
            {
                return type;
            }
        }
        return WordStatusType.All;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Changes the shared enum constant for the whole process, which also changes what getType
     * matches.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
