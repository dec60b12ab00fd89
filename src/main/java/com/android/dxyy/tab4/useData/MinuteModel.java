/*
 * Plain holder of one user's time record: two second counts, a time string and a user id, each
 * with a getter and a setter and no checks.
 */
package com.android.dxyy.tab4.useData;

public class MinuteModel {
    private long second;
    private String time;
    private long upload_second;
    private String userId;

    public long getSecond() {
        return this.second;
    }

    public String getTime() {
        return this.time;
    }

    public long getUpload_second() {
        return this.upload_second;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpload_second(long upload_second) {
        this.upload_second = upload_second;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
