/* Stand-in for the Huawei HMS analytics SDK: HiAnalytics.getInstance returns an instance that
 * records nothing. */
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {

    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    private HiAnalytics() {
    }

    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}
