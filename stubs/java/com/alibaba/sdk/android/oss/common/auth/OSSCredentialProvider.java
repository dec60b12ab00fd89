/* Stand-in for the Aliyun OSS Android SDK: credential provider type taken by OSSClient. The
 * stand-in signs through OSSCustomSignerCredentialProvider only. */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
