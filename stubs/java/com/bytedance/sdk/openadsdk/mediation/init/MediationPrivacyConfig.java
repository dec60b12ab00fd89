/* Stand-in for the Pangle (ByteDance) ads SDK: mediation privacy settings the app subclasses. */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {

    public boolean isProgrammaticRecommend() {
        return true;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }
}
