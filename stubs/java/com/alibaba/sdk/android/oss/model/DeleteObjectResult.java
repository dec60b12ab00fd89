/* Stand-in for the Aliyun OSS Android SDK: result of a successful deletion. */
package com.alibaba.sdk.android.oss.model;

public class DeleteObjectResult {
}
