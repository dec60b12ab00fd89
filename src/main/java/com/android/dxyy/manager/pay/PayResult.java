package com.android.dxyy.manager.pay;

import java.util.Map;

/**
 * The answer of Alipay's payV2: resultStatus ("9000" paid, "6001" cancelled, ...) and the result
 * JSON.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map gives "" for both fields. A map that lacks a key still gives null for that
        // field.
        resultStatus = rawResult == null ? "" : rawResult.get("resultStatus");
        result = rawResult == null ? "" : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
