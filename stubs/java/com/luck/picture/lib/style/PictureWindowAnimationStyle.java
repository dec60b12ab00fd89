// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): the picker window's enter and
// exit animations (kept, not played, by the stand-in picker).
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;

    public PictureWindowAnimationStyle() {
    }

    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
    }
}
