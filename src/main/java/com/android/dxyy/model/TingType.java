package com.android.dxyy.model;

/**
 * Which word list a listen-through plays: all, collected, looked up, mastered.
 */
public enum TingType {
    /**
     * Any type that WordTingPlayer does not test for plays the full list, the same as QuanBu.
     */
    QuanBu, ShouCang, YiCha, YiZhangWo
}
