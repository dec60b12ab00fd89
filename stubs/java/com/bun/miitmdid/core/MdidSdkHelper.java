/* Stand-in for the MSA OAID SDK's MdidSdkHelper: there is no device identifier here. InitCert
 * answers false (no certificate); InitSdk calls the listener back at once (on the calling thread)
 * with a supplier whose OAID is empty, then returns an error code. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    private static final int NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return NOT_SUPPORTED;
    }
}
