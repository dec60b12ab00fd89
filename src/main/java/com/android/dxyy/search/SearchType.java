/*
 * Maps search category strings to constants, with Read as the fallback.
 */
package com.android.dxyy.search;

public enum SearchType {
    Read("read"),
    Video("video"),
    Book("book");

    private String value;

    SearchType(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose getValue equals v; an unknown string or null gives Read.
     */
    public static SearchType getType(String v) {
        SearchType[] values = SearchType.values();
        for (SearchType item : values) {
            if (item.getValue().equals(v)) {
                return item;
            }
        }

        return Read;
    }
}
