/*
 * Lists the challenge modes, each with the integer code that is stored in local settings and sent
 * to the server, and a display label.
 */
package com.android.dxyy.rank.challenge;

public enum ChallengeMode {
    KanYing(1,"看英选中(初级)"),
    KanZhong(2,"看中选英(初级)"),
    TingYin(3,"听音选词(中级)"),
    PinXie(5,"单词拼写(高级)"),
    SuiJi(0,"随机模式(高级)");

    private int code;
    private String label;

    ChallengeMode(int code,String label){
        this.code=code;
        this.label=label;
    }

    /**
     * A linear search over the modes; any code that matches none, such as 4, falls back to SuiJi,
     * and so does 0.
     */
    public static ChallengeMode getType(int code){
        for(ChallengeMode go:values()){
            if(go.getCode()==code){
                return go;
            }
        }
        return ChallengeMode.SuiJi;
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

    public void setCode(int code) {
        this.code = code;
    }


}
