/*
 * Identifies what a comment list or comment input refers to: an integer comment type code plus
 * book, section and paragraph ids. The id getters turn null into an empty string, so request JSON
 * and keyboard configs never carry null ids.
 */
package com.android.dxyy.comment;

import com.android.dxyy.base.BaseModel;

public class CommentListParam extends BaseModel {
    /**
     * Holds CommentType's code rather than the enum value; getType converts it back on every call.
     */
    private int typeValue;
    private String bookId;
    private String sectionId;
    private String paragraphId;

    public CommentListParam(int typeValue, String bookId, String sectionId, String paragraphId){

        this.typeValue=typeValue;
        this.bookId=bookId;
        this.sectionId=sectionId;
        this.paragraphId = paragraphId;
    }

    public String getBookId() {
        return bookId==null?"":bookId;
    }

    public String getParagraphId() {
        return paragraphId==null?"":paragraphId;
    }

    public String getSectionId() {
        return sectionId==null?"":sectionId;
    }

    public CommentType getType(){
        // Uses CommentType.getType to convert the stored code back on each call.
        return CommentType.getType(getTypeValue());
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }
}
