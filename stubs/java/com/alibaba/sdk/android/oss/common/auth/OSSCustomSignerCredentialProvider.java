/* Stand-in for the Aliyun OSS Android SDK: credential provider that signs each request's string
 * to sign itself, answering "OSS accessKeyId:signature". */
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {

    public abstract String signContent(String content);
}
