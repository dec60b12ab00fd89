/*
 * Enumerates the comment kinds, each holding a label and an integer code: 0 to 8 for content
 * comments, 100 and 101 for the last two kinds, and -1 for None.
 */
package com.android.dxyy.comment;

public enum CommentType {

    PaperJvZi("\u6587\u7ae0\u6bb5\u843d\u7b14\u8bb0", 0),
    PaperFinish("\u6587\u7ae0\u9605\u8bfb\u7b14\u8bb0", 1),

    BookJvZi("\u5c0f\u8bf4\u6bb5\u843d\u7b14\u8bb0", 2),
    BookSectionFinish("\u5c0f\u8bf4\u7ae0\u8282\u7b14\u8bb0", 3),
    BookFinish("\u5c0f\u8bf4\u4e66\u8bc4", 4),

    KouYuList("\u53e3\u8bed\u8bd5\u542c\u8bc4\u8bba", 5),
    DongTai("\u52a8\u6001", 6),

    DaySentence("\u6bcf\u65e5\u4e00\u53e5", 7),

    ExampleVoice("\u4f8b\u53e5\u53e3\u8bed\u8ddf\u8bfb", 8),

    SiXin("\u79c1\u4fe1", 100),
    Trans("\u7ffb\u8bd1", 101),

    None("\u7a7a", -1);

    private String label;
    private int code;

    CommentType(String l, int c) {
        this.label = l;
        this.code = c;
    }

    /**
     * Linear scan that returns the first constant with the given code. Unknown codes fall back to
     * None, so getType(9) gives None while getType(100) gives SiXin.
     */
    public static CommentType getType(int code) {
        for (CommentType commentType : values()) {
            if (commentType.getCode() == code) {
                return commentType;
            }
        }
        return None;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Enum constants are single shared instances, so changing a code here alters every later
     * getType lookup across the app.
     */
    public void setCode(int code) {
        this.code = code;
    }


}
