/*
 * One row of tmp_trans_table as it moves to and from the server. uploadTrans serializes a list of
 * these with Gson, and requestTrans reads them from the server's response.
 */
package com.android.dxyy.tab4.trans;

public class TransUploadModel {

    private String md5;
    private String trans;
    private String toType;
    private String fromType;
    private int upload;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getTrans() {
        // Never returns null, which lets requestTrans call trim() on the result without a check.
        return trans == null ? "" : trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
