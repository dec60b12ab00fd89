/* Stand-in for the Umeng one-key login (umverify) SDK: login page look. The page is never shown
 * here, so the builder's settings are accepted and dropped. */
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/**
 * In this stub the builder's setters ignore their arguments and create() returns an empty config,
 * so nothing styles a login page, unlike the library, whose builder keeps each setting for the
 * page it shows.
 */
public class UMAuthUIConfig {

    private UMAuthUIConfig() {
    }

    /**
     * Each setter returns the same builder without storing anything, so calls chain in any order
     * and repeats have no effect.
     */
    public static class Builder {

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return this;
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            return this;
        }

        public Builder setPrivacyOperatorIndex(int index) {
            return this;
        }

        public Builder setPrivacyTextSize(int sizeSp) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return this;
        }

        public Builder setDialogBottom(boolean bottom) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            return this;
        }

        public Builder setWebNavReturnImgPath(String path) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetDp) {
            return this;
        }

        public Builder setLogoWidth(int widthDp) {
            return this;
        }

        public Builder setLogoHeight(int heightDp) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetDp) {
            return this;
        }

        public Builder setNumberSizeDp(int sizeDp) {
            return this;
        }

        public Builder setLogBtnWidth(int widthDp) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int marginDp) {
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            return this;
        }

        public Builder setLogBtnTextSizeDp(int sizeDp) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetDp) {
            return this;
        }

        public Builder setSloganText(String text) {
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return this;
        }

        public Builder setDialogWidth(int widthDp) {
            return this;
        }

        public Builder setDialogHeight(int heightDp) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        /**
         * The result holds none of the values passed to the builder.
         */
        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
