/*
 * Attribution event kinds, each with a label and the dataType code sent upstream: Active 1,
 * Register 2, Pay 7. Setters mutate the shared constant.
 */
package com.android.dxyy.ad;

public enum AdReportType {
    Active("激活", 1),
    Register("注册", 2),
    Pay("支付", 7);

    private String label;
    private int code;

    AdReportType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
