package com.android.dxyy.base.other;

/**
 * Callback that receives one string.
 */
public interface StringCallback {
    /**
     * 带返回调动
     *
     * @param s 返回字符串
     */
    void accept(String s);
}
