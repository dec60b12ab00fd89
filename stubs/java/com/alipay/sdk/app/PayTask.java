/* Stand-in for the Alipay SDK's PayTask: no payment ever happens. payV2 answers "user cancelled"
 * (resultStatus 6001) unless a test has called answerPaidForTest, which makes the next call
 * answer paid (9000) once. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final AtomicReference<String> nextPaidResult = new AtomicReference<String>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers paid with this result JSON, later calls cancelled. */
    public static void answerPaidForTest(String resultJson) {
        nextPaidResult.set(resultJson == null ? "" : resultJson);
    }

    /**
     * Returns at once, whereas Alipay's payV2 blocks the calling thread until payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        String paidResult = nextPaidResult.getAndSet(null);
        if (paidResult != null) {
            answer.put("resultStatus", "9000");
            answer.put("result", paidResult);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "user cancelled");
        }
        return answer;
    }
}
