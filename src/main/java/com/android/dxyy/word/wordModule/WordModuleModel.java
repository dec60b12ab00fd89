package com.android.dxyy.word.wordModule;

/**
 * One row of the study-mode list: the mode and whether it is currently chosen.
 */
public class WordModuleModel {
    private WordModuleType type;
    /**
     * A row starts unchosen until setSelected is called.
     */
    private boolean selected = false;

    public WordModuleModel(WordModuleType type) {
        this.type = type;
    }

    public WordModuleType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
