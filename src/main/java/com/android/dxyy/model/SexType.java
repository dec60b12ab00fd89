/*
 * Maps the integer sex codes 0, 1 and 2 to enum constants that carry a display title. getType
 * returns UnKnowSex for any unmatched code, e.g. 5.
 */
package com.android.dxyy.model;

public enum SexType {
    UnKnowSex("保密", 0),
    Man("男", 1),
    Woman("女", 2);

    private String title;
    private int value;

    SexType(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public static SexType getType(int dbId) {
        for (SexType t : SexType.values()) {
            if (t.getValue() == dbId) {
                return t;
            }
        }
        return UnKnowSex;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    /**
     * The setters change the shared constant for every user of the enum, and getType matches
     * against whatever value is current at that moment.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
