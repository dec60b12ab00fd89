/*
 * Study types, each with a display title and an integer code used to pass the type as a launch
 * parameter. getType maps a code back to its constant; an unmatched code, such as 1, falls back to
 * PkgStudyWord.
 */
package com.android.dxyy.word.wordStudy;

public enum WordStudyType {

    PkgStudyWord("背诵词包单词", 0),
    StudyShouCangWord("复习生词本单词", 2),
    StudyYiChaWord("复习已查单词", 3);

    private String title;
    private int value;

    public static WordStudyType getType(int value) {
        for (WordStudyType type : WordStudyType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return PkgStudyWord;
    }


    WordStudyType(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    /**
     * The enum constants are shared, so a setter changes the title or code for every user of that
     * constant, and a changed value also changes what getType matches.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
