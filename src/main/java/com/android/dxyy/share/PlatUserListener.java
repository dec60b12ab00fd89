/*
 * Receives the PlatUserInfo built after a platform profile request completes.
 */
package com.android.dxyy.share;

public interface PlatUserListener {
    void complete(PlatUserInfo info);
}
