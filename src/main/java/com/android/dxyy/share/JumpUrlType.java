/*
 * Lists the jump targets carried in a share link, each with a display title and an int code.
 */
package com.android.dxyy.share;

public enum JumpUrlType {
    NoJump("不跳转", 0),
    JumpToPaper("跳到文章", 1),
    JumpToVideo("跳到视频", 2),
    JumpToBook("跳到小说", 3),
    JumpMessageList("跳到消息列表", 4),
    JumpWeb("跳到网页", 5),
    JumpHomePage("个人主页", 6);

    private String title;
    private int value;

    JumpUrlType(String t, int v) {
        title = t;
        value = v;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the first constant whose code equals v; an unknown code such as 7 falls back to
     * NoJump.
     */
    public static JumpUrlType getType(int v) {
        JumpUrlType[] values = JumpUrlType.values();
        for (JumpUrlType item : values) {
            if (item.getValue() == v) {
                return item;
            }
        }

        return NoJump;
    }
}
