/* Stand-in for the Aliyun OSS Android SDK's OSSLog: the stand-in writes no log, so enableLog
 * does nothing. */
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {

    private OSSLog() {
    }

    public static void enableLog() {
    }
}
