/*
 * Lists the four login methods, each pairing a numeric value (0 to 3, in declaration order) with a
 * display label.
 */
package com.android.dxyy.login;

public enum LoginType {
    CodeLogin(0, "验证码登录"),
    PasswordLogin(1, "密码登录"),
    WeiXinLogin(2, "微信登录"),
    QQLogin(3, "QQ登录"),
    ;
    private String label;
    private int value;

    LoginType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    /**
     * Both setters change the shared enum constant, so every user of that constant sees the new
     * label or value for the rest of the process.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
