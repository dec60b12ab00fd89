/*
 * Three feed list kinds, each pairing a display label with an integer code from 0 to 2. The
 * setters change the shared enum constant, so a change is seen everywhere that constant is used.
 */
package com.android.dxyy.tab4.account.home;

public enum FeedListType {
    UserList("用户动态",0),
    AllList("动态广场",1),
    FocusList("关注动态",2),
    ;

    private String label;
    private int value;
    FeedListType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
