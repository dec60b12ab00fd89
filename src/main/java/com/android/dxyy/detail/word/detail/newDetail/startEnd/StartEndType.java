/*
 * Lists the three kinds of word grouping, each with a display label and an index; the label also
 * travels as a launch parameter, and getType maps it back.
 */
package com.android.dxyy.detail.word.detail.newDetail.startEnd;

public enum StartEndType {
    Start("前缀", 0),
    End("后缀",1),
    Same("关联单词",2);

    private String label;
    private int index;

    StartEndType(String label, int index){
        this.label = label;
        this.index = index;
    }

    // getter and setter methods
    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static StartEndType getType(String label){
        for (StartEndType type : StartEndType.values()){
            if(type.getLabel().equals(label)) return type;
        }
        // Any unknown label, including null, falls back to End.
        return StartEndType.End;
    }
}
