/*
 * Plays section audio through one shared MediaPlayer and keeps a recent-play history in the
 * recent_play_list table. playSection downloads the mp3 through OssManager and passes the local
 * path to startPlayback. startPlayback stops the other players, releases the previous MediaPlayer,
 * then prepares and starts a new one on the calling thread. Playback events go through notifyState
 * to up to three listeners. playNext picks the following section from the filtered recent list,
 * according to RecentOrderType.
 */
package com.android.dxyy.manager;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.tab0.recent.RecentOrderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("Range")
public class SectionPlayer {
    /**
     * Declared volatile so the double-checked locking in getInstance never sees a half-built
     * instance.
     */
    private static volatile SectionPlayer instance;
    /**
     * Set by startPlayback and read by playNext and isPlayingSection; release does not clear it.
     */
    private String currentSectionId;

    /**
     * Only playNext checks this flag; direct play calls ignore it.
     */
    public static boolean enabled = true;

    public MediaPlayer mediaPlayer;
    /**
     * startPlayback replaces the primary slot and release clears it, while the secondary and
     * tertiary slots stay until they are set again.
     */
    private TaskStateListener primaryListener, secondaryListener, tertiaryListener; // 多级可选

    public static void recordRecent(String sectionId) {
        String sql = "insert or replace into recent_play_list (sectionId, updateTime) values (?, ?)";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{sectionId, String.valueOf(DateUtils.now())});
    }

    public static void playNext() {
        if (!enabled) return;

        RecentOrderType recentOrderType = RecentOrderType.getType();
        String sectionId = "";
        // Single mode only records the current id here; the lookup and replay happen in the check
        // at the end, which the other modes skip because sectionId stays empty.
        if (recentOrderType == RecentOrderType.Single) {
            sectionId = SectionPlayer.getInstance().currentSectionId;
        } else if (recentOrderType == RecentOrderType.List) {
            List<SectionModel> variable = loadRecentSections();
            // Needs at least two entries. If the current id is not found, index stays 0 and the
            // newest entry plays; if the current id is last, index equals size and nothing plays,
            // e.g. size 3 with current at 2 gives index 3.
            if (variable.size() > 1) {
                // 播放下一个
                int index = 0;
                for (int i = 0; i < variable.size(); i++) {
                    if (variable.get(i).getSection_id().equals(SectionPlayer.getInstance().currentSectionId)) {
                        index = i + 1;
                        break;
                    }
                }

                if (index < variable.size()) {
                    SectionPlayer.getInstance().playSection(variable.get(index));
                }
            }
        } else {
            List<SectionModel> variable = loadRecentSections();
            if (variable.size() > 1) {
                // The random pick can land on the section that is already current.
                int index = new Random().nextInt(variable.size());
                if (index < variable.size()) {
                    SectionPlayer.getInstance().playSection(variable.get(index));
                }
            }
        }

        if (!StringManager.isEmpty(sectionId)) {
            SectionModel sectionModel = SectionModel.getPaperSectionModel(sectionId);
            if (sectionModel != null) {
                SectionPlayer.getInstance().playSection(sectionModel);
            }
        }
    }

    public static void delete(String sectionId) {
        String sql = "delete from recent_play_list where sectionId = ?";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{sectionId});
    }

    /**
     * Keeps the 100 rows with the newest updateTime and deletes the rest; it runs once, when the
     * singleton is first created.
     */
    private static void trimRecentList() {
        ActiveDbManager.openDatabase().execSQL("delete from recent_play_list where sectionId not in " +
                "(select sectionId from recent_play_list order by updateTime desc limit 100)");
    }

    public static int countRecent() {
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery("select count(sectionId) as num from recent_play_list", null);
        int r = 0;
        // A count query returns one row, so the loop reads it once; if no row comes back, the
        // result stays 0.
        while (cursor.moveToNext()) {
            r = cursor.getInt(cursor.getColumnIndex("num"));
        }

        cursor.close();
        return r;
    }

    /**
     * Reads at most 100 ids, newest first, and drops ids whose model lookup returns null. The list
     * can therefore be shorter than the table, and playNext indexes into this filtered list.
     */
    public static List<SectionModel> loadRecentSections() {
        List<SectionModel> recentSectionList = new ArrayList<>();
        List<String> sectionIdList = new ArrayList<>();

        Cursor cursor = ActiveDbManager.openDatabase().rawQuery("select * from recent_play_list as r order by r.updateTime desc limit 100", null);
        while (cursor.moveToNext()) {
            sectionIdList.add(cursor.getString(cursor.getColumnIndex("sectionId")));
        }

        cursor.close();

        for (String sectionId : sectionIdList) {
            SectionModel sectionModel = SectionModel.getPaperSectionModel(sectionId);
            if (sectionModel != null) {
                recentSectionList.add(sectionModel);
            }
        }

        return recentSectionList;
    }

    public static SectionPlayer getInstance() {
        if (instance == null) {
            synchronized (SectionPlayer.class) {
                if (instance == null) {
                    instance = new SectionPlayer();
                    trimRecentList();
                }
            }
        }

        return instance;
    }

    /**
     * Listeners are called in fixed order: primary, secondary, tertiary.
     */
    private void notifyState(TaskState taskState) {
        if (primaryListener != null) {
            primaryListener.onStateChanged(taskState);
        }
        if (secondaryListener != null) {
            secondaryListener.onStateChanged(taskState);
        }
        if (tertiaryListener != null) {
            tertiaryListener.onStateChanged(taskState);
        }
    }

    public void setPrimaryListener(TaskStateListener listener) {
        primaryListener = listener;
    }

    public void setSecondaryListener(TaskStateListener listener) {
        secondaryListener = listener;
    }

    public void setTertiaryListener(TaskStateListener listener) {
        tertiaryListener = listener;
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }

        // Continuee is sent even when there is no player or it is already playing.
        notifyState(TaskState.Continuee);
    }

    public boolean isPlayingSection(String sectionId){
        // sectionId must be non-null, since equals is called on it.
        return isPlaying() && sectionId.equals(currentSectionId);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        notifyState(TaskState.Pause);
    }

    public void playSection(final SectionModel sectionModel) {
        // The download result arrives through onTitleClick; an empty path counts as a failure and
        // only shows a toast.
        OssManager.downloadFile(OssManager.OssFolder.Mp3, sectionModel.getMp3_url(), new SelectListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onTitleClick(String path) {
                if (!StringManager.isEmpty(path)) {
                    // A null listener is passed, so during this playback the primary slot is empty
                    // and only the secondary and tertiary listeners get events.
                    startPlayback(sectionModel.getSection_id(), path, null);
                } else {
                    MyTool.showToast("下载失败");
                }
            }
        });

    }

    public void startPlayback(String sectionId, String filePath, TaskStateListener taskStateListener) {
        try {
            VoicePlayer.getInstance().stopAll();
            WordTingPlayer.stop();
            // Runs before the new primary listener is stored, so ForceStop for the old track
            // reaches the old listeners and not the new one.
            release();

            currentSectionId = sectionId;
            primaryListener = taskStateListener;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    notifyState(TaskState.Start);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    notifyState(TaskState.Finished);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    notifyState(TaskState.Error);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and Finished is not sent after Error.
                    return true;
                }
            });

            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            notifyState(TaskState.Error);
        }
    }

    public void release() {
        // ForceStop is sent before the primary listener is cleared, so that listener still
        // receives it, even when no player exists.
        notifyState(TaskState.ForceStop);
        primaryListener = null;
        if (mediaPlayer != null) {
            // stop is called only while playing, but release always runs, and the field is nulled
            // so later calls see no player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
