/*
 * The two kinds of saved word list. Each has a display label, a numeric code used to pass the kind
 * between screens, and a key string.
 */
package com.android.dxyy.tab4.word;

public enum LearnedWordType {
    ShouCang("生词本单词", 1, "user_collected_word"),
    YiCha("已查询单词", 2, "user_searched_word");

    private String label;
    private int code;
    private String key;

    LearnedWordType(String label, int code, String key) {
        this.label = label;
        this.code = code;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the kind whose code matches, and any other code falls back to YiCha. For example, 1
     * gives ShouCang, while 2 and 99 both give YiCha.
     */
    public static LearnedWordType getType(int type) {
        for (LearnedWordType wordType : LearnedWordType.values()) {
            if (wordType.getCode() == type) {
                return wordType;
            }
        }
        return LearnedWordType.YiCha;
    }
}
