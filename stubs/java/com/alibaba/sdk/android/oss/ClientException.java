/* Stand-in for the Aliyun OSS Android SDK: a client-side failure (I/O error, bad request setup,
 * or a cancelled task). */
package com.alibaba.sdk.android.oss;

/**
 * The SDK's ClientException has isCanceledException(). This stub does not.
 */
public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
