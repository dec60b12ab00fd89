/* Stand-in for the Pangle (ByteDance) ads SDK: ad manager, which hands out loaders that never
 * fill an ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
