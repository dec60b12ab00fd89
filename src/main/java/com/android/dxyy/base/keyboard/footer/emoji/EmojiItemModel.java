/*
 * Pairs an emoji name with its drawable resource id, which is looked up through AppUtils2 on first
 * request and then cached.
 */
package com.android.dxyy.base.keyboard.footer.emoji;

import com.android.dxyy.manager.AppUtils2;

public class EmojiItemModel {
    private String imageStr;

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public int getImageSource() {
        // -1 means the resource id has not been resolved yet
        if(imageSource == -1) {
            // An empty name maps to 0 without a lookup.
            if("".equals(imageStr)) {
                imageSource = 0;
            } else {
                imageSource = AppUtils2.getDrawableResId(imageStr);
            }
        }
        return imageSource;
    }

    private int imageSource;

    /**
     * Models must be created through init: the plain constructor leaves imageSource at 0, so the
     * name would never be resolved.
     */
    public static EmojiItemModel init(String imageStr) {
        EmojiItemModel model = new EmojiItemModel();
        model.setImageStr(imageStr);
        model.imageSource = -1;
        return model;
    }
}
