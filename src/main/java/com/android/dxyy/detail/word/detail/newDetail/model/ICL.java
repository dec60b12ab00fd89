/*
 * Nested holders for the Colline section. An ICL has an item, a tran, an optional usage note, a
 * list of phrase holders and a list of EntryDTO, and each EntryDTO has its own examples.
 * WordSectionContainerMD parses a list of ICL and keeps only the entries, joining the entry lists
 * of all ICL items into one list. So item, tran, phvb and usage_note are not carried into that
 * list.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class ICL {

    private String item;
    private String tran;
    /**
     * A single object, not a list, unlike phvb and entry.
     */
    private UsageNoteDTO usage_note;

    private List<PhvbDTO> phvb;

    /**
     * The only part of ICL copied into WordSectionContainerMD. Its order is kept, following the
     * order of the parsed ICL items.
     */
    private List<EntryDTO> entry;

    public List<EntryDTO> getEntry() {
        return entry;
    }

    public String getItem() {
        return item;
    }

    public List<PhvbDTO> getPhvb() {
        return phvb;
    }

    public String getTran() {
        return tran;
    }

    public UsageNoteDTO getUsage_note() {
        return usage_note;
    }

    public void setEntry(List<EntryDTO> entry) {
        this.entry = entry;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setPhvb(List<PhvbDTO> phvb) {
        this.phvb = phvb;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public void setUsage_note(UsageNoteDTO usage_note) {
        this.usage_note = usage_note;
    }

    /**
     * Wraps a single phrase string.
     */
    public static class PhvbDTO {
        private String phrase;

        public String getPhrase() {
            return phrase;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }
    }

    /**
     * One sense: def, posp and tran strings plus a list of examples. This is the element type of
     * the container's iclList.
     */
    public static class EntryDTO {
        private String def;
        private String posp;
        private String tran;

        private List<ExampleDTO> example;

        public String getDef() {
            return def;
        }

        public List<ExampleDTO> getExample() {
            return example;
        }

        public String getPosp() {
            return posp;
        }

        public String getTran() {
            return tran;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public void setExample(List<ExampleDTO> example) {
            this.example = example;
        }

        public void setPosp(String posp) {
            this.posp = posp;
        }

        public void setTran(String tran) {
            this.tran = tran;
        }

        /**
         * One example sentence with its tran and two tts_ fields. Both are held as strings,
         * including tts_size.
         */
        public static class ExampleDTO {
            private String ex;
            private String tran;
            private String tts_mp3;
            private String tts_size;

            public String getEx() {
                return ex;
            }

            public String getTran() {
                return tran;
            }

            public String getTts_mp3() {
                return tts_mp3;
            }

            public String getTts_size() {
                return tts_size;
            }

            public void setEx(String ex) {
                this.ex = ex;
            }

            public void setTran(String tran) {
                this.tran = tran;
            }

            public void setTts_mp3(String tts_mp3) {
                this.tts_mp3 = tts_mp3;
            }

            public void setTts_size(String tts_size) {
                this.tts_size = tts_size;
            }
        }
    }

    /**
     * A note text paired with its translation.
     */
    public static class UsageNoteDTO {
        private String note;
        private String translation;

        public String getNote() {
            return note;
        }

        public String getTranslation() {
            return translation;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }
    }
}
