/*
 * Holds a parsed image-translation response as a plain getter/setter bean. It has a top-level
 * error code and message beside a Data block, which carries the from and to strings, the sumSrc
 * and sumDst strings and a list of ContentModel entries. No member checks or converts a value, so
 * fields that are never set stay null, or zero for lineCount.
 */
package com.android.dxyy.tab4.trans.bd;

import java.util.List;

public class ImageTransModel {
    /**
     * Null until set, so code reading getData().getContent() must check both levels.
     */
    private Data data;

    /**
     * Held as a String, so any comparison against it is a text comparison, not a numeric one.
     */
    private String error_code;

    private String error_msg;

    public Data getData() {
        return this.data;
    }

    public String getError_code() {
        return this.error_code;
    }

    public String getError_msg() {
        return this.error_msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Groups the translated payload; from and to are plain strings with no link to TransType.
     */
    public static class Data {
        private List<ContentModel> content;

        private String from;

        private String sumDst;

        private String sumSrc;

        private String to;

        public List<ContentModel> getContent() {
            return this.content;
        }

        public String getFrom() {
            return this.from;
        }

        public String getSumDst() {
            return this.sumDst;
        }

        public String getSumSrc() {
            return this.sumSrc;
        }

        public String getTo() {
            return this.to;
        }

        public void setContent(List<ContentModel> content) {
            this.content = content;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setSumDst(String sumDst) {
            this.sumDst = sumDst;
        }

        public void setSumSrc(String sumSrc) {
            this.sumSrc = sumSrc;
        }

        public void setTo(String to) {
            this.to = to;
        }

        /**
         * One entry of the content list, with src and dst text, a rect kept as an unparsed string
         * and an int lineCount.
         */
        public static class ContentModel {
            private String dst;

            private int lineCount;

            private String rect;

            private String src;

            public String getDst() {
                return this.dst;
            }

            public int getLineCount() {
                return this.lineCount;
            }

            public String getRect() {
                return this.rect;
            }

            public String getSrc() {
                return this.src;
            }

            public void setDst(String dst) {
                this.dst = dst;
            }

            public void setLineCount(int lineCount) {
                this.lineCount = lineCount;
            }

            public void setRect(String rect) {
                this.rect = rect;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }
    }

}
