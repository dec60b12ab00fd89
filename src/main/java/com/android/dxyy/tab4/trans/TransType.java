/*
 * Seven languages, each with a display name, a code used in translation requests and cache keys, a
 * numeric index, and a speech code for the speech URL.
 */
package com.android.dxyy.tab4.trans;

public enum TransType {
    ZH("中文", "zh", 0, "zh"),
    /**
     * English uses a different speech code from its translation code; the other six use the same
     * code for both.
     */
    EN("英文", "en", 1, "uk"),
    KR("韩语", "kor", 2, "kor"),
    JP("日语", "jp", 3, "jp"),
    TH("泰语", "th", 4, "th"),
    DE("德语", "de", 5, "de"),
    FR("法语", "fra", 6, "fra");

    private String name;
    private String value;
    private String voiceType;
    private int num;

    TransType(String name, String value, int num, String voiceType) {
        this.name = name;
        this.value = value;
        this.num = num;
        this.voiceType = voiceType;
    }

    /**
     * Linear search by index; an unknown number falls back to ZH and does not throw.
     */
    public static TransType getType(int num) {
        for (TransType type : TransType.values()) {
            if (type.getNum() == num) {
                return type;
            }
        }
        return ZH;
    }

    /**
     * Exact, case-sensitive match on the translation code; null or unknown input falls back to ZH.
     */
    public static TransType getType(String value) {
        for (TransType type : TransType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return ZH;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so every setter changes that language for the
     * whole app.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
