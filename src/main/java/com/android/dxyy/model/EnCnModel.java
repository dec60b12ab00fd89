/*
 * Pairs an English string with a Chinese one and offers an MD5-based key derived from the English
 * text. enAttr and cnAttr are public slots that start null for callers to fill.
 */
package com.android.dxyy.model;

import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.manager.StringManager;

public class EnCnModel {
    private String en, cn;
    public TappableSpannable enAttr = null, cnAttr = null;

    public EnCnModel(String en, String cn) {
        this.en = en;
        this.cn = cn;
    }

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    /**
     * Hashes only en, so two models with the same English text but different cn give the same key.
     * A result longer than 40 characters is cut to its first 40.
     */
    public String getMD5() {
        String md5 = StringManager.MD5(getEn());
        if (md5 != null && md5.length() > 40) {
            md5 = md5.substring(0, 40);
        }
        return md5;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
