/* Stand-in for the Aliyun OSS Android SDK: the server answered with a non-success HTTP status.
 * The error code is the status code as text; the raw message is the response body. */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final String errorCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String requestId, String hostId, String rawMessage) {
        super(message);
        // The real SDK puts the server's error code here, such as NoSuchKey, not the status.
        this.errorCode = String.valueOf(statusCode);
        this.requestId = requestId == null ? "" : requestId;
        this.hostId = hostId == null ? "" : hostId;
        this.rawMessage = rawMessage == null ? "" : rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }
}
