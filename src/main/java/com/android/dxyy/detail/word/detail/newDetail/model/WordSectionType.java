/*
 * Lists the word-detail sections, each with a display title and an int value. getType maps a title
 * string back to its section.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

public enum WordSectionType {

    BinXi("同义词辨析", 0),
    CiGenCiZui("词根词缀", 1),
    CiZuDaPei("词组搭配", 2),
    TongYiCi("同义词", 3),
    FanYiCi("反义词", 4),
    TongGenCi("同根词", 5),
    LiYu("美式俚语", 6),
    Colline("词意详解", 7),
    YingYing("英英释义", 8),
    ZhenTi("历年真题", 9),
    LiJv("双语例句", 10),
    Other("其他", 11);

    private String title;
    private int value;

    WordSectionType(String title, int value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Matches by title, not by constant name. A null or unknown title falls through to Other.
     */
    public static WordSectionType getType(String type) {
        for (WordSectionType value : WordSectionType.values()) {
            if (value.getTitle().equals(type)) {
                return value;
            }
        }
        return Other;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }


    /**
     * Enum constants are shared, so changing a title here changes what getType matches everywhere
     * in the program.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
