/*
 * Nested holders for the CiGenCiZui section. Each ICG carries three type strings and a list of
 * WordParts, and each WordParts carries a word_part string and a list of StemsAffixes.
 * WordSectionContainerMD parses a list of ICG from the word model. In getWordList it walks every
 * StemsAffixes of every WordParts to collect trimmed value_en strings.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class ICG {

    private String type;
    private String type_exp;
    private String type_value;

    /**
     * getWordList walks this list in order and reads each element's stems_affixes list in turn.
     */
    private List<WordParts> word_parts;

    public String getType() {
        return type;
    }

    public String getType_exp() {
        return type_exp;
    }

    public String getType_value() {
        return type_value;
    }

    public List<WordParts> getWord_parts() {
        return word_parts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_exp(String type_exp) {
        this.type_exp = type_exp;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    public void setWord_parts(List<WordParts> word_parts) {
        this.word_parts = word_parts;
    }

    /**
     * One part of the word, with the stems and affixes found in it.
     */
    public static class WordParts {
        private String word_part;

        private List<StemsAffixes> stems_affixes;

        public List<StemsAffixes> getStems_affixes() {
            return stems_affixes;
        }

        public String getWord_part() {
            return word_part;
        }

        public void setStems_affixes(List<StemsAffixes> stems_affixes) {
            this.stems_affixes = stems_affixes;
        }

        public void setWord_part(String word_part) {
            this.word_part = word_part;
        }

        /**
         * Three strings per item. Of these, only value_en is read by WordSectionContainerMD.
         */
        public static class StemsAffixes {
            private String value_cn;
            /**
             * getWordList reads and trims this field, so each word it collects for CiGenCiZui
             * comes from here.
             */
            private String value_en;
            private String word_buile;

            public String getValue_cn() {
                return value_cn;
            }

            public String getValue_en() {
                return value_en;
            }

            public String getWord_buile() {
                return word_buile;
            }

            public void setValue_cn(String value_cn) {
                this.value_cn = value_cn;
            }

            public void setValue_en(String value_en) {
                this.value_en = value_en;
            }

            public void setWord_buile(String word_buile) {
                this.word_buile = word_buile;
            }
        }
    }
}
