/* Stand-in for the Pangle (ByteDance) ads SDK: splash ad. The stand-in never loads one. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {

    View getSplashView();
}
