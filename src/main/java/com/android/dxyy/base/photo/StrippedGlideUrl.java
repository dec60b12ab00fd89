/*
 * A Glide URL whose cache key drops the query string, so requests that differ only after "?" share
 * one cache entry.
 */
package com.android.dxyy.base.photo;

import com.android.dxyy.manager.StringManager;
import com.bumptech.glide.load.model.GlideUrl;

public class StrippedGlideUrl extends GlideUrl {

    private String url;

    public StrippedGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        if (!StringManager.isEmpty(url)) {
            // For example, "a/b.jpg?sig=1" gives the key "a/b.jpg". The length check covers a URL
            // made only of "?" characters, which split turns into no pieces.
            if (url.contains("?")) {
                String[] array = url.split("\\?");
                if (array.length > 0) {
                    return array[0];
                }
            }
        }
        return url;
    }
}
