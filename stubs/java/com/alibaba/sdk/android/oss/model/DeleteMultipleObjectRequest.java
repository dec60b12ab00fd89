/* Stand-in for the Aliyun OSS Android SDK: deletion of several keys in one bucket (the stand-in
 * sends one DELETE per key; quiet mode makes no difference here). */
package com.alibaba.sdk.android.oss.model;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultipleObjectRequest {

    private final String bucketName;
    private final List<String> objectKeys;

    public DeleteMultipleObjectRequest(String bucketName, List<String> objectKeys, boolean isQuiet) {
        this.bucketName = bucketName;
        this.objectKeys = objectKeys == null ? new ArrayList<String>() : new ArrayList<String>(objectKeys);
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<String> getObjectKeys() {
        return objectKeys;
    }
}
