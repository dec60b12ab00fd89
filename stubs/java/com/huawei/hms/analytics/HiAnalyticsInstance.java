/* Stand-in for the Huawei HMS analytics SDK: the analytics instance. It records nothing; the app
 * calls none of its methods. */
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {

    HiAnalyticsInstance() {
    }
}
