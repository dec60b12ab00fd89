/*
 * Holds one entry for the LiYu section: a tokens string and a list of ListDTO. Each ListDTO pairs
 * an explanation with a list of ExamplesDTO, which in turn hold en and zh strings.
 * WordSectionContainerMD parses a list of ILY and returns it unchanged from getLiYuList.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class ILY {

    private String tokens;

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public String getTokens() {
        return tokens;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    /**
     * One explanation of the entry's tokens, with its own examples.
     */
    public static class ListDTO {
        private String explanation;

        private List<ExamplesDTO> examples;

        public List<ExamplesDTO> getExamples() {
            return examples;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExamples(List<ExamplesDTO> examples) {
            this.examples = examples;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        /**
         * A two-string example pair whose setters only store the value.
         */
        public static class ExamplesDTO {
            private String en;
            private String zh;

            public String getEn() {
                return en;
            }

            public String getZh() {
                return zh;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public void setZh(String zh) {
                this.zh = zh;
            }
        }
    }
}
