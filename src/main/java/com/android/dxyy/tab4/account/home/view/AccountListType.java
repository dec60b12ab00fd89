/*
 * Maps four account list kinds to a display label and a number; getType scans values() for a
 * matching number, and any unknown value, such as 0 or 7, falls back to FocusList.
 */
package com.android.dxyy.tab4.account.home.view;

public enum AccountListType {
    FocusList("关注",1),
    FansList("粉丝",2),
    BlackList("黑名单",3),
    VisitorList("访客",4);

    private String label;
    private int value;
    AccountListType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    static public AccountListType getType(int value) {
        final AccountListType[] types = AccountListType.values();
        for (AccountListType item : types) {
            if(item.getValue() == value) {
                return item;
            }
        }
        return FocusList;
    }
    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
    /**
     * Each enum constant is one shared instance, so these setters change what every user of the
     * constant sees, including later getType lookups.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
