/* Stand-in for the Umeng share SDK: video link to share. Nothing is shared, so the content is
 * only accepted. */
package com.umeng.socialize.media;

public class UMVideo {

    public UMVideo(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
