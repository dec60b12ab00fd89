package com.android.dxyy.base.http;

/**
 * Version of an endpoint's answer, sent in the request token.
 */
public enum ApiVersion {
    V1, V2;

    /**
     * Returns the constant's name, so renaming V1 or V2 changes the value sent.
     */
    public String getVersion() {
        return name();
    }
}
