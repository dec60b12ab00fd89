/* Stand-in for the Aliyun OSS Android SDK: result of deleting several keys. */
package com.alibaba.sdk.android.oss.model;

public class DeleteMultipleObjectResult {
}
