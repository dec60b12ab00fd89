/*
 * Two list modes of the collection screen, each with a display label and a string code; getType
 * maps the code "1" to Collect and any other value, null included, to History.
 */
package com.android.dxyy.tab4.myCollect;

public enum CollectTab {
    History("学习记录", "0"),
    Collect("收藏文章", "1");

    private String label;
    private String code;

    CollectTab(String paramString1, String paramString2) {
        label = paramString1;
        code = paramString2;
    }

    public static CollectTab getType(String paramString) {
        if ("1".equals(paramString)) {
            return Collect;
        }
        return History;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
