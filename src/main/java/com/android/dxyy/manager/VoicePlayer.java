/*
 * Plays speech and audio through one shared instance with three outputs: a TextToSpeech engine and
 * localPlayer, which both report to localCallback, and remotePlayer, which reports to
 * remoteCallback. speakWord resolves a word's pronunciation along a fallback chain. When
 * UserModel.isHighVoice() is true it first tries a high-quality file, from local cache or cloud
 * storage; it then tries the Baidu TTS URL and finally a Youdao file, each cached under the
 * word-voice folder and played on the remote channel. speakSegments plays long text as a chain on
 * the local channel, fetching each piece's audio through SpeechText and advancing only when the
 * previous piece reports Finished. Segment progress and pause/resume mode live in static fields,
 * so only one segment sequence is tracked at a time.
 */
package com.android.dxyy.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.ArraySet;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.MyApplication;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.model.UserModel;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class VoicePlayer {
    private static volatile VoicePlayer instance;

    /**
     * Plays speakSegments pieces and playLocalFile audio. stopAll, speakWithTts and
     * initLocalPlayer release it or replace it, so a reference read from this field can go stale
     * once any of them runs.
     */
    public MediaPlayer localPlayer;

    /**
     * Plays word, URL and text audio. Only stopRemote (also reached through stopAll) and
     * initRemotePlayer release it, so it keeps playing when speakWithTts starts.
     */
    public MediaPlayer remotePlayer;

    public TextToSpeech tts;


    /**
     * Because TTS and localPlayer share the local channel, this receives Start, Finished and Error
     * from both, Pause from pause and Continuee from resume. stopAll sends it ForceStop and then
     * clears it.
     */
    private TaskStateListener localCallback;

    /**
     * Receives state from remotePlayer only. The word, URL and text paths in this class all pass
     * null, so their playback reports to no one.
     */
    private TaskStateListener remoteCallback;

    private final static String GOOGLE_TTS_PACKAGE = "com.google.android.tts";
    /**
     * Location where the bundled engine apk is copied before installing; it is deleted once the
     * Google engine shows up in the engine list.
     */
    private static String ttsApkPath = OssManager.OssFolder.Other.getFolderKey() + "/tts.apk";

    /**
     * Pieces of the text currently being read by speakSegments. segmentIndex points at the next
     * piece to fetch, and each speakSegments call resets both.
     */
    private static List<String> segments;
    /**
     * Tells resume whether to restart localPlayer (true, set by playLocalFile) or to speak
     * lastSpokenText again through TTS (false, set by speakWithTts).
     */
    private static boolean usingFilePlayback = false;
    private static String lastSpokenText = "";
    private static int segmentIndex = 0;
    /**
     * Words whose high-quality file was not found in storage during this process. These words go
     * straight to the Baidu path instead of checking storage again. Matching is exact, so "Apple"
     * and "apple" are separate entries.
     */
    private  static Set<String> highVoiceFailedWords = new ArraySet<>();
    /**
     * End of the word chain: downloadAndPlay calls this only with an empty path after the Youdao
     * download fails, and nothing more is tried or shown.
     */
    private static void onDownloadDone(String localPath) {

    }

    /**
     * 下载有道词典的发音
     *
     * @param localVoiceName： 有道词典单词音频在oss上的名字
     * @param localPath        ：音频下载到本地的地址
     * @param dummy            ：未使用
     */
    private static void downloadYoudaoVoice(String localVoiceName, String localPath, String dummy) {
        // The Youdao object key reuses the Baidu cache file name, word plus .mp3, under
        // youdao_voice/. A successful download is saved to that same local path, so later calls
        // find it in the cache.
        String remoteVoicePath = "youdao_voice/" + localVoiceName;
        String remoteVoiceUrl = OssManager.getSignedUrl(remoteVoicePath);
        downloadAndPlay(remoteVoiceUrl, localPath, path -> onDownloadDone(path));
    }

    /**
     * 异步处理中如果任务完成了回调自身处理下一个事件
     *
     * @param callback 如果任务发生异常回调原来的
     * @param state    当前分段的播放状态
     */
    private static void onSegmentState(TaskStateListener callback, TaskState state) {
        //异步处理中如果任务完成了回调当前
        if (state == TaskState.Finished) {
            // localCallback must be cleared first. The next piece goes through playLocalFile,
            // whose stopAll would otherwise send ForceStop to this wrapper and on to the caller in
            // the middle of the sequence. All other states go to the caller unchanged, and the
            // sequence stops there, because only Finished advances segmentIndex.
            getInstance().localCallback = null;
            segmentIndex++;
            playNextSegment(callback);
        } else {
            //任务发生异常回调原来的
            callback.onStateChanged(state);
        }
    }

    /**
     * 播放分段的文字
     *
     * @param callback 如果任务发生异常回调默认的
     * @param fileName 从SpeechText.fetchSpeechAudio获取到的音频文件路径
     */
    private static void playSegment(TaskStateListener callback, String fileName) {
        //fileName判断该文件是否存在
        if (AppUtils2.fileExists(fileName)) {
            // This goes through playLocalFile, which calls stopAll(). Any remote word audio stops,
            // and whatever callback still owns the local channel receives ForceStop before the new
            // callback is set.
            VoicePlayer.getInstance().playLocalFromStart(fileName, state -> onSegmentState(callback, state));
        } else {
            //文件不存在则结束并提示
            callback.onStateChanged(TaskState.Finished);
            // A missing file reports Finished to the caller and ends the sequence; the toast is
            // the only sign that it failed.
            MyTool.showToast("播放失败");
        }
    }

    /**
     * 当高品质获取发音失败，改为调用百度词典获取单词
     */
    private static void fallbackSpeak(String word, String dummy) {
        playBaiduWord(word);
    }


    /**
     * 优先播放高品质语音
     * 1，如果高品发音已经存在直接播放
     * 2，如果高品质发音文件不存在，下载OSS里的文件，成功则播放，失败则用百度词典获取发音
     * 3，高品质发音不存在oss里或者没开通高品质语音 调用百度词典
     *
     * @param word  ：单词
     * @param dummy ：未使用
     */
    private static void playWordHighVoice(String word, String dummy) {
        // 如果是高品质语音就先去找找
        if (UserModel.isHighVoice()) {
            // 当前单词高品质发音保存的文件地址
            String localPath = highVoiceFilePath(word);

            // The checks run in this order: the local high-quality file, then the in-memory miss
            // list, then storage. The local name keeps the word's case, while the storage key
            // lowercases it.
            if (AppUtils2.fileExists(localPath)) {
                //当前高品质发音的本地文件存在直接播放
                VoicePlayer.getInstance().playRemoteFile(localPath, null);
            } else if (highVoiceFailedWords.contains(word)) {
                //当前单词高品质语音不存在调用百度词典
                playBaiduWord(word);
            } else {
                //当前单词高品质不在本地文件里面，从oss在下载下来播放
                String remotePath = highVoiceCachePath(word);// oss上存的高品质发音单词
                // The storage existence check runs on a new thread. Its answer is posted back to
                // the main thread, where the download or the Baidu fallback starts.
                new Thread(() -> {
                    final boolean exists = OssManager.objectExists(remotePath);
                    AppUtils2.postToMain(ignored -> {
                        if (exists) {//如果文件在oss上存在 // 如果下载高品质发音失败，则调用百度字典
                            String signedUrl = OssManager.getSignedUrl(remotePath);
                            // If the download returns an empty path, fallbackSpeak moves on to the
                            // Baidu path. The word is not added to the miss list, so the next call
                            // checks storage again.
                            downloadAndPlay(signedUrl, localPath, dum -> fallbackSpeak(word, dum));
                        } else {
                            //oss上没找到，调用百度词典，同时标记一下当前高品质单词没找到
                            highVoiceFailedWords.add(word);
                            playBaiduWord(word);
                        }
                    });
                }).start();
            }
        } else {
            //不是高品质语音调用百度词典
            playBaiduWord(word);
        }
    }

    /**
     * 播放一段文字的语音
     *
     * @param playUrl : 要朗读的文字
     */
    public static void playTextAudio(String playUrl) {
        // playUrl holds the text to read, not an address. The audio plays on the remote channel
        // only if the fetched path exists, and nothing is reported when it does not.
        SpeechText.fetchSpeechAudio(playUrl, VoicePlayer::playDownloadedAudio);
    }

    public static void playAudio(String playUrl) {
        if (StringManager.isEmpty(playUrl)) {
            return;
        }
        // 如果是远程地址
        String fileName, localPath;
        // An http or https address is cached under the MD5 of the whole address plus .mp3 in the
        // Other folder and downloaded from that address. Any other value, such as "cat.mp3", is
        // cached under its own name in the word-voice folder and downloaded from a signed URL for
        // that object key.
        if (playUrl.startsWith("http:") || playUrl.startsWith("https:")) {
            String md5 = StringManager.MD5(playUrl);
            fileName = md5 + ".mp3";
            localPath = OssManager.buildObjectKey(OssManager.OssFolder.Other, fileName);
        } else {
            fileName = playUrl;
            localPath = OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, fileName);
            playUrl = OssManager.getSignedUrl(fileName);
        }

        if (AppUtils2.fileExists(localPath)) {
            VoicePlayer.getInstance().playRemoteFile(localPath, null);
        } else {
            // showEmptyPlayError shows a toast only when the download reported an empty path.
            downloadAndPlay(playUrl, localPath, VoicePlayer::showEmptyPlayError);
        }
    }

    private static String highVoiceCachePath(String word) {
        // The key is an MD5 of the encrypted, lowercased word, so "Apple" and "apple" share one
        // stored file. It is used only to check storage and to sign the download, never as a local
        // file name.
        return "word_high_voice/" + AesCipher.md5(AesCipher.encrypt(word.toLowerCase())) + ".mp3";
    }

    private static String highVoiceFilePath(String word) {
        return OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, word + "_high.mp3");
    }


    private static void playBaiduWord(String word) {
        //调用百度词典
        String fileName = word + ".mp3";
        // Both the Baidu download and the Youdao fallback save to this path, word plus .mp3, so
        // whichever one succeeded is what the next call finds here.
        String localPath = OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, fileName);
        if (AppUtils2.fileExists(localPath)) {
            //当前单词本地文件存在直接播放
            VoicePlayer.getInstance().playRemoteFile(localPath, null);
        } else {
            //下载百度词典发音
            String baiduGetSpeak = String.format(HTTP.BaiduTtsUrl + "?lan=uk&text=%s&spd=3", word);
            // When the Baidu download yields an empty path, the Youdao copy is tried under the
            // same file name.
            downloadAndPlay(baiduGetSpeak, localPath, (dummy) -> downloadYoudaoVoice(fileName, localPath, dummy));
        }
    }

    /**
     * 播放分段的文字
     *
     * @param audioListener: 所有分段播放完成后回调Finished，其它状态原样回调
     */
    private static void playNextSegment(TaskStateListener audioListener) {
        //分段的文字都播放完成，播放完成
        if (segmentIndex >= segments.size()) {
            // Example: with three pieces, the third piece finishing moves segmentIndex to 3, which
            // equals size, so Finished reaches the caller here once.
            audioListener.onStateChanged(TaskState.Finished);
            return;
        }
        //正在播放当前下标的文字
        String playText = segments.get(segmentIndex);
        //下载
        SpeechText.fetchSpeechAudio(playText, fileName -> playSegment(audioListener, fileName));
    }


    /**
     * 播放单词发音
     * 1，判断当前播放高品质发音语音，如果用不高品质语音，去获取百度发音
     * 2，播放高品质语音，看本地缓存有则播放，如果没有则下载，下载失败则获取百度发音
     * 3，播放百度发音，看本地缓存有则播放，如果没有则下载，下载失败则获取有道发音
     * 4，播放有道发音，看本地缓存有则播放，如果没有则下载
     */
    public static void speakWord(String word) {
        // Empty input does nothing and reports nothing.
        if (StringManager.isEmpty(word)) {
            return;
        }
        // The high-quality lookup runs once the main thread gets to it. The argument it
        // passes is not used.
        AppUtils2.postToMain(dummy -> playWordHighVoice(word, dummy));
    }


    /**
     * Double-checked locking on the volatile field creates the instance once. The engine is bound
     * to the Google TTS package. The US locale and the progress listener are set only when
     * initialisation succeeds, so after a failed init, TTS speech sends no states to
     * localCallback.
     */
    public static VoicePlayer getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                    instance.tts = new TextToSpeech(MyApplication.instance, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                instance.tts.setLanguage(Locale.US);
                                // Utterance events go to the local channel's callback, so a TTS
                                // run and a local file share one listener slot.
                                instance.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                                    @Override
                                    public void onStart(String utteranceId) {
                                        instance.notifyLocalState(TaskState.Start);
                                    }

                                    @Override
                                    public void onDone(String utteranceId) {
                                        instance.notifyLocalState(TaskState.Finished);
                                    }

                                    @Override
                                    public void onError(String utteranceId) {
                                        instance.notifyLocalState(TaskState.Error);
                                    }
                                });
                            }
                        }
                    }, GOOGLE_TTS_PACKAGE);
                }
            }
        }
        return instance;
    }

    private void notifyLocalState(TaskState state) {
        if (localCallback != null) {
            localCallback.onStateChanged(state);
        }
    }

    /**
     * TTS is stopped rather than paused, and resume then speaks lastSpokenText again from the
     * start. The remote channel is not paused. Pause is reported even when nothing was playing.
     */
    public void pause() {
        if (tts.isSpeaking()) {
            tts.stop();
        }
        if (localPlayer != null && localPlayer.isPlaying()) {
            localPlayer.pause();
        }
        notifyLocalState(TaskState.Pause);
    }

    /**
     * 从指定位置播放本地文件
     *
     * @param filePath ：文件地址
     * @param millis   ：开始播放的位置（毫秒）
     * @param callback ：文件播放状态回调
     */
    public void playLocalFile(String filePath, int millis, TaskStateListener callback) {
        // The flags are set before stopAll so that a later resume restarts this file rather than
        // TTS text. The callback is assigned after stopAll, because stopAll sends ForceStop to
        // whatever localCallback holds and then clears it, which would otherwise hit the new
        // callback.
        usingFilePlayback = true;
        lastSpokenText = "";        // 不要保留 TTS 文本
        stopAll();
        localCallback = callback;
        if (AppUtils2.fileExists(filePath)) {
            try {
                initLocalPlayer();
                localPlayer.setDataSource(filePath);
                localPlayer.prepare();
                localPlayer.start();
                // prepare is synchronous and the seek happens only after start, so millis of 0 or
                // below plays from the beginning, while 5000 jumps five seconds in once playback
                // has begun.
                if (millis > 0) {
                    localPlayer.seekTo(millis);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A setup failure and a missing file both reach the new callback as Error.
                notifyLocalState(TaskState.Error);
            }
        } else {
            notifyLocalState(TaskState.Error);
        }
    }

    /**
     * 播放本地文件
     *
     * @param filePath ：文件地址
     * @param callback ：文件播放状态回调
     */
    public void playLocalFromStart(String filePath, TaskStateListener callback) {
        playLocalFile(filePath, 0, callback);
    }

    private void notifyRemoteState(TaskState state) {
        if (remoteCallback != null) {
            remoteCallback.onStateChanged(state);
        }
    }

    public void playRemoteFile(String filePath, TaskStateListener callback) {
        // Only the remote channel is stopped, so a word can play over TTS or a local file. The
        // previous remote callback gets ForceStop before it is replaced.
        stopRemote();
        remoteCallback = callback;

        if (AppUtils2.fileExists(filePath)) {
            try {
                initRemotePlayer();
                remotePlayer.setDataSource(filePath);
                remotePlayer.prepare();
                remotePlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                notifyRemoteState(TaskState.Error);
            }
        } else {
            notifyRemoteState(TaskState.Error);
        }
    }

    /**
     * 检查谷歌语音引擎，未安装则提示安装
     */
    public static boolean ensureGoogleTtsInstalled() {
        // Reads the static instance directly, so getInstance must have been called first. It
        // returns true when the Google package appears among the engines, in which case the copied
        // installer is deleted. Otherwise the user is prompted, and installTtsEngine runs on
        // confirmation.
        boolean exists = false;
        // 1. 首先检查 Google TTS 是否已经安装
        if (instance.tts != null) {
            List<TextToSpeech.EngineInfo> engines = instance.tts.getEngines();
            if (engines != null) {
                for (int i = 0; i < engines.size(); i++) {
                    if (GOOGLE_TTS_PACKAGE.equals(engines.get(i).name)) {
                        exists = true;
                        break;
                    }
                }
            }
        }

        // 2. 已安装则删除本地安装包，否则提示安装
        if (exists) {
            AppUtils2.deletePath(ttsApkPath);
        } else {
            DefaultAlert.showConfirmOnly("需要安装[谷歌文字转语音引擎]\n安装完成后需重启应用!"
                    , VoicePlayer::installTtsEngine);
        }
        return exists;
    }

    private static void installTtsEngine() {
        installTtsApk();
    }

    public void speakWithTts(String word, TaskStateListener callback) {
        // These two fields make resume speak this word again through TTS instead of restarting
        // localPlayer.
        usingFilePlayback = false;
        lastSpokenText = word;
        // The old callback gets ForceStop and local file playback is stopped. QUEUE_FLUSH replaces
        // any queued TTS, and the empty utterance id is what the progress listener receives.
        notifyLocalState(TaskState.ForceStop);
        localCallback = callback;
        if (localPlayer != null) {
            if (localPlayer.isPlaying()) {
                localPlayer.stop();
            }
            localPlayer.release();
            localPlayer = null;
        }
        // Unlike stopAll, this leaves the remote player running.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, "");
    }

    public void speakSegments(String word, TaskStateListener callback) {
        // Empty text reports Finished at once. Otherwise segmentIndex and segments are
        // overwritten, so a new call replaces the static progress of any earlier sequence.
        if (StringManager.isEmpty(word)) {
            callback.onStateChanged(TaskState.Finished);
            return;
        }
        segmentIndex = 0;
        segments = SpeechText.splitText(word);
        playNextSegment(callback);
    }


    private static void playDownloadedAudio(String fileName) {
        // Plays the path only if the file exists, so an empty path from a failed text fetch is
        // silently ignored.
        if (AppUtils2.fileExists(fileName)) {
            VoicePlayer.getInstance().playRemoteFile(fileName, null);
        }
    }

    private static void showEmptyPlayError(String filePath) {
        if (StringManager.isEmpty(filePath)) {
            MyTool.showToast("播放失败");
        }
    }

    private static void downloadAndPlay(String url, String localPath, StringCallback cmd) {
        OssManager.downloadUrl(url, localPath, new SelectListener() {
            @Override
            public void onTitleClick(String filePath) {
                // If anything is playing on any channel when the download result arrives, the
                // result is dropped: it is neither played nor passed to the fallback. Otherwise a
                // non-empty path plays on the remote channel with no callback, and an empty one
                // runs cmd with "", which is how the word fallback chain moves on.
                if (!VoicePlayer.getInstance().isSpeaking()) {
                    if (!StringManager.isEmpty(filePath)) {
                        VoicePlayer.getInstance().playRemoteFile(filePath, null);
                    } else {
                        cmd.accept("");
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    public void stopAll() {
        // ForceStop goes out before the callback is cleared, so its owner hears about the stop
        // exactly once. TTS, the local player and the remote player are then all stopped, and both
        // players are released.
        notifyLocalState(TaskState.ForceStop);
        localCallback = null;
        if (tts.isSpeaking()) {
            tts.stop();
        }
        if (localPlayer != null) {
            if (localPlayer.isPlaying()) {
                localPlayer.stop();
            }
            localPlayer.release();
            localPlayer = null;
        }
        stopRemote();
    }

    public void stopRemote() {
        // Uses the same ForceStop-then-clear order for the remote channel. The player is released
        // and set to null, so the next play builds a fresh one.
        notifyRemoteState(TaskState.ForceStop);
        remoteCallback = null;

        if (remotePlayer != null) {
            if (remotePlayer.isPlaying()) {
                remotePlayer.stop();
            }
            remotePlayer.release();
            remotePlayer = null;
        }
    }

    private static void installTtsApk() {
        try {
            // The asset is copied out only when no copy exists yet, and the installer is launched
            // on that copy. Any exception shows an install-failed toast.
            if (!AppUtils2.fileExists(ttsApkPath)) {
                InputStream assetIn = MyApplication.instance.getAssets().open("tts/tts.apk");
                AppUtils2.copyStreamToFile(assetIn, ttsApkPath);
            }
            AppUtils2.installApk(ttsApkPath);
        } catch (Exception e) {
            e.printStackTrace();
            MyTool.showToast("安装失败");
        }
    }

    /**
     * Any previous player is stopped and released first, so each call leaves one fresh
     * remotePlayer on the music stream.
     */
    private void initRemotePlayer() {
        if (remotePlayer != null) {
            if (remotePlayer.isPlaying()) {
                remotePlayer.stop();
            }
            remotePlayer.release();
            remotePlayer = null;
        }

        remotePlayer = new MediaPlayer();
        remotePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        remotePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Listeners report through the static instance, which is the same object as this
                // because the class keeps a single instance.
                instance.notifyRemoteState(TaskState.Start);
            }
        });
        remotePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                instance.notifyRemoteState(TaskState.Finished);
            }
        });
        remotePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                instance.notifyRemoteState(TaskState.Error);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and the callback sees Error with no Finished after it.
                return true;
            }
        });
    }


    private void initLocalPlayer() {
        if (localPlayer != null) {
            // Releasing the old player also ends any playback it still had.
            localPlayer.release();
            localPlayer = null;
        }

        localPlayer = new MediaPlayer();
        localPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        localPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                instance.notifyLocalState(TaskState.Start);
            }
        });
        localPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                instance.notifyLocalState(TaskState.Finished);
            }
        });
        localPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                instance.notifyLocalState(TaskState.Error);
                // As with the remote player, returning true keeps the completion listener from
                // firing after Error.
                return true;
            }
        });
    }

    public void resume() {
        // In file mode, localPlayer is restarted only if it exists and is not playing. In TTS
        // mode, the whole saved text is spoken again with QUEUE_FLUSH. Continuee is reported in
        // both cases.
        if (usingFilePlayback) {
            if (localPlayer != null && !localPlayer.isPlaying()) {
                localPlayer.start();
            }
        } else {
            tts.speak(lastSpokenText, TextToSpeech.QUEUE_FLUSH, null, "");
        }
        notifyLocalState(TaskState.Continuee);
    }

    /**
     * True if any of the three outputs is active. downloadAndPlay relies on this to drop a
     * finished download while something is playing.
     */
    public boolean isSpeaking() {
        if (tts.isSpeaking()) {
            return true;
        }

        if (localPlayer != null && localPlayer.isPlaying()) {
            return true;
        }

        return remotePlayer != null && remotePlayer.isPlaying();
    }

    /**
     * Looks only at the remote channel; TTS and localPlayer are ignored.
     */
    public boolean isRemotePlaying() {
        return remotePlayer != null && remotePlayer.isPlaying();
    }


}
