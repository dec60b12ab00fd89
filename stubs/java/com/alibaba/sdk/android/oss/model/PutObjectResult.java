/* Stand-in for the Aliyun OSS Android SDK: result of a successful upload. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
