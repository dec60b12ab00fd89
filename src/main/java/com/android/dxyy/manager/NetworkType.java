/*
 * Three connection states: none, Wi-Fi or mobile data.
 */
package com.android.dxyy.manager;

public enum NetworkType {
    NONE, WIFI, MOBILE
}
