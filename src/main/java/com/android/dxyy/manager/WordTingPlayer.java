/*
 * All state is static, so only one listen-through exists at a time; a non-null stateCallback marks
 * it as running. toggleListening builds the word list, resets the index, reports true and speaks
 * the first word at once. After that, speakNext re-posts itself on the main-thread handler after
 * each word. stop cancels the pending step and reports false, whether it is called directly or
 * when the list runs out.
 */
package com.android.dxyy.manager;

import android.os.Handler;
import android.os.Looper;

import com.android.dxyy.base.other.ValueCallback2;
import com.android.dxyy.model.TingType;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.word.LearnedWordType;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listen-through of a word list: speaks one word every two seconds, in order or shuffled, until
 * the list ends or it is stopped. The caller hears true when it starts and false when it stops.
 */
public class WordTingPlayer {
    private static final long INTERVAL = 2000;
    /**
     * On the main looper, so each speakNext, and with it every stateCallback call, runs on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * toggleListening takes the order from its own shuffle parameter and does not read this field.
     */
    private static boolean shuffle = false;
    private static List<String> words = new ArrayList<>();
    private static int index = 0;
    private static ValueCallback2<Boolean> stateCallback;
    /**
     * One shared Runnable instance, so handler.removeCallbacks(next) in stop can cancel the
     * pending step.
     */
    private static final Runnable next = WordTingPlayer::speakNext;

    public static boolean isShuffle() {
        return shuffle;
    }

    public static void setShuffle(boolean shuffle) {
        WordTingPlayer.shuffle = shuffle;
    }

    /**
     * A tap on a listen button: stops a running listen-through, or starts one over the list.
     */
    public static void play(TingType type, boolean shuffle, ValueCallback2<Boolean> callback) {
        toggleListening(type, shuffle, callback);
    }

    public static void toggleListening(TingType type, boolean shuffle, ValueCallback2<Boolean> callback) {
        // A listen-through is running, so this tap ends it and does not start a new one.
        if (stateCallback != null) {
            stop();
            return;
        }
        words = new ArrayList<>();
        for (WordInfoModel model : wordList(type)) {
            words.add(model.getWord());
        }
        // With an empty list the caller hears false right away, and no state is changed.
        if (words.isEmpty()) {
            MyTool.showToast("没有可以播放的单词");
            callback.accept(false);
            return;
        }
        if (shuffle) {
            Collections.shuffle(words);
        }
        index = 0;
        // Set before the first speakNext so that a list that ends, for example a single word,
        // reports false through stop.
        stateCallback = callback;
        callback.accept(true);
        speakNext();
    }

    public static void stop() {
        handler.removeCallbacks(next);
        // Cleared before the callback runs, so a toggleListening call from inside the callback
        // starts a new run and does not stop again.
        ValueCallback2<Boolean> callback = stateCallback;
        stateCallback = null;
        if (callback != null) {
            callback.accept(false);
        }
    }

    private static void speakNext() {
        // With 3 words they are spoken at 0, 2000 and 4000 ms; at 6000 ms the index equals 3, so
        // stop reports false.
        if (index >= words.size()) {
            stop();
            return;
        }
        VoicePlayer.speakWord(words.get(index++));
        handler.postDelayed(next, INTERVAL);
    }

    /**
     * QuanBu, and any type not named here, falls through to the full list.
     */
    private static List<WordInfoModel> wordList(TingType type) {
        if (type == TingType.ShouCang) {
            return WordInfoModel.getLearnedWords(LearnedWordType.ShouCang, 0);
        } else if (type == TingType.YiCha) {
            return WordInfoModel.getLearnedWords(LearnedWordType.YiCha, 0);
        } else if (type == TingType.YiZhangWo) {
            return LearnWordMG.tingFinishList;
        }
        return LearnWordMG.tingAllList;
    }
}
