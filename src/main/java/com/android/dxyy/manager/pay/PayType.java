/*
 * Payment channels; each constant carries a display label, the index sent to the server as
 * payType, and a code appended to analytics event names.
 */
package com.android.dxyy.manager.pay;

public enum PayType {
    ZhiFuBao("支付宝支付",0,"zfb"),
    WeiXin("微信支付",1,"wx"),
    Apple("苹果支付",2,"apple")
    ;

    private String code;
    private int index;
    private  String label;

    PayType(String label,int index,String code){
        this.label = label;
        this.index = index;
        this.code  = code;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
    /**
     * These setters change the enum constant itself, so a new value is seen by every user of that
     * constant for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIndex(int index) {
        this.index = index;
    }



}
