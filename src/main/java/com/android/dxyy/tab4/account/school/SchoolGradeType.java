/*
 * Maps school levels to a display title and an integer code, and getType(int) turns a stored code
 * back into a level. The codes are 1 for High, 2 for Middle, 3 for Low and 0 for None.
 */
package com.android.dxyy.tab4.account.school;

public enum SchoolGradeType {
    None("空", 0),
    Low("初中", 3),
    Middle("高中", 2),
    High("大学", 1);


    private String title;
    private int type;

    SchoolGradeType(String t, int i) {
        title = t;
        type = i;
    }

    /**
     * Scans the constants in declaration order; an unknown code such as 7 falls through to None,
     * as does 0.
     */
    public static SchoolGradeType getType(int i) {
        for (SchoolGradeType type : SchoolGradeType.values()) {
            if (type.getType() == i) {
                return type;
            }
        }
        return None;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
