/* Stand-in for the nirvana tools library (bundled with the umverify SDK): AppUtils.dp2px, a real
 * dp-to-pixel conversion using the context's display density. */
package com.nirvana.tools.core;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
