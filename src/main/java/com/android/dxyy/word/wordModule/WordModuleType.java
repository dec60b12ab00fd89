/*
 * Defines five word-practice modes, each with a display title and a one-letter code, and stores
 * study settings through LocalManager. Every stored value uses a base key plus a suffix picked by
 * WordStudyType: "study" for PkgStudyWord and "review" for any other type, so the two study kinds
 * keep separate settings. The chosen mode list is saved as a string of letter codes and read back
 * one letter at a time through getType. Section size and the finish flag are plain ints, with
 * defaults applied when they are read.
 */
package com.android.dxyy.word.wordModule;

import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.word.wordStudy.WordStudyType;

import java.util.ArrayList;
import java.util.List;

public enum WordModuleType {
    KanYing("根据单词选择中文释义", "A"),
    KanZhong("根据中文释义选择单词", "B"),
    TingYin("听音选择中文释义", "C"),
    PinXie("单词拼写", "E"),
    JiYi("记忆模式", "F");

    /**
     * Base key names only; getKey always appends the study or review suffix before a read or
     * write.
     */
    private static String WordModuleLocalKey = "WordModuleLocalKey";
    private static String WordSectionNumLocalKey = "WordSectionNumLocalKey";
    private static String WordFinishNumLocalKey = "WordFinishNumLocalKey";

    private String title;
    private String value;

    WordModuleType(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Decodes each letter of "ABCE", giving KanYing, KanZhong, TingYin, PinXie in that order; JiYi
     * ("F") is not among them. The loop bound of 4 equals that string's length.
     */
    public static List<WordModuleType> getChallengeTypes() {
        List<WordModuleType> types = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            WordModuleType type = getType("ABCE".substring(i, i + 1));
            types.add(type);
        }
        return types;
    }

    /**
     * When nothing is stored, package study defaults to 2 and every other study type defaults to
     * 1.
     */
    public static int getFinishFlag(WordStudyType wordStudyType) {
        String key = getKey(WordFinishNumLocalKey, wordStudyType);
        if(wordStudyType == WordStudyType.PkgStudyWord) {
            return LocalManager.getInt(key, 2);
        }
        return LocalManager.getInt(key, 1);
    }

    /**
     * Example: WordSectionNumLocalKey with PkgStudyWord gives "WordSectionNumLocalKeystudy"; any
     * other value, null included, gives "WordSectionNumLocalKeyreview".
     */
    private static String getKey(String key, WordStudyType wordStudyType) {
        String curKey = key;
        if (wordStudyType == WordStudyType.PkgStudyWord) {
            curKey += "study";
        }else {
            curKey += "review";
        }
        return curKey;
    }

    public static int getSectionNum(WordStudyType wordStudyType) {
        String key = getKey(WordSectionNumLocalKey, wordStudyType);
        // Words per section, 20 when nothing has been saved yet.
        return LocalManager.getInt(key, 20);
    }

    /**
     * Scans values() comparing codes; an unknown code, an empty string or null matches nothing and
     * falls back to KanYing instead of failing.
     */
    public static WordModuleType getType(String value) {
        WordModuleType[] types = values();
        for (WordModuleType type : types) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return KanYing;
    }

    public static List<WordModuleType> getTypesList(WordStudyType wordStudyType) {
        String key = getKey(WordModuleLocalKey, wordStudyType);
        // With nothing stored, the default "FAB" decodes to [JiYi, KanYing, KanZhong].
        String strValue = LocalManager.getString(key, "FAB");
        List<WordModuleType> types = new ArrayList<>();
        // Each character becomes one entry, so a repeated letter gives a repeated mode, an unknown
        // letter gives KanYing, and an empty stored string gives an empty list.
        for (int i = 0; i < strValue.length(); i++) {
            WordModuleType type = getType(strValue.substring(i, i + 1));
            types.add(type);
        }
        return types;
    }

    public static void setFinishFlag(int sender, WordStudyType wordStudyType) {
        String key = getKey(WordFinishNumLocalKey, wordStudyType);
        LocalManager.setInt(key, sender);
    }

    public static void setSectionNum(int sender, WordStudyType wordStudyType) {
        String key = getKey(WordSectionNumLocalKey, wordStudyType);
        LocalManager.setInt(key, sender);
    }

    public static void setTypes(List<WordModuleType> types, WordStudyType wordStudyType) {
        // A null or empty list returns early, so the previously stored modes stay in place.
        if (types == null || types.size() <= 0) {
            return;
        }

        StringBuilder value = new StringBuilder();
        // Codes are joined in list order; for example, [JiYi, KanYing] is stored as "FA".
        for (WordModuleType type : types) {
            value.append(type.getValue());
        }
        String key = getKey(WordModuleLocalKey, wordStudyType);
        LocalManager.setString(key, value.toString());
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Enum constants are single shared instances, so a new code set here changes what getType,
     * getTypesList and setTypes use everywhere in the process.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
