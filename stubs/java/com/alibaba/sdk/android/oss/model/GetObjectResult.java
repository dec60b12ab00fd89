/* Stand-in for the Aliyun OSS Android SDK: result of a download. getObjectContent is the response
 * body as it arrives; reading it reports progress to the request's progress listener, and closing
 * it releases the connection. */
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult {

    private final InputStream objectContent;

    public GetObjectResult(InputStream objectContent) {
        this.objectContent = objectContent;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }
}
