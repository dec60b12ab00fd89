/*
 * Handler names shared by the page bridge and WebActivity.
 */
package com.android.dxyy.base.web;

public class JSKey {
    public static String nativeLog = "nativeLog";
    public static String onShow = "onShow";
    public static String loadUrl = "loadUrl";
}
