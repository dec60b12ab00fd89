/*
 * Shows the paragraphs of a paper as a list, taken from a book when bookId is set, and one
 * selected cell carries the recording controls. The constructor loads the paragraphs locally,
 * releases any playing audio and requests the user's saved recordings. On success bindVoices
 * attaches each recording to its paragraph. It then either downloads the section's media or goes
 * straight to startPlayback, which refreshes the list and selects the first cell 250 ms later.
 * Taps move the selection but are refused while an unsubmitted local recording exists, and an add
 * event from the bus reloads the list.
 */
package com.android.dxyy.kouYu.kouyu;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.LocalVideoModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.VoiceItemModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KouYuListView extends BaseListView<ParagraphModel> {
    /**
     * Index of the cell whose paragraph is in recording mode. It starts at 0, so the automatic
     * selection of the first cell skips the unsubmitted-recording check.
     */
    private int selectedIndex = 0;
    private List<ParagraphModel> paragraphs;
    public static boolean refreshing = false;
    private boolean downloading = false;
    private SectionModel section;
    private String bookId;
    private String paperId;

    public KouYuListView(Context context, String bookId, String paperId) {
        super(context, R.layout.kouyu_list_view_cell);
        this.bookId = bookId;
        this.paperId = paperId;
        refreshing = false;

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (!StringManager.isEmpty(bookId)) {
            // A non-empty bookId picks the book's paragraphs; otherwise the list comes from
            // paperId alone. bindVoices picks the section by the same rule.
            paragraphs = ParagraphModel.getBookArray(bookId, paperId, false);
        } else {
            paragraphs = ParagraphModel.getPaperArray(paperId);
        }

        // 停止并释放之前的播放器
        AudioPlayer.releasePlayer();

        loadVoiceList();
    }


    private boolean hasUnsubmittedRecording() {
        // The file at RecordSheetView.recordPath exists from a recording until it is removed, so
        // its presence counts as a recording not yet handled and triggers the alert.
        boolean hasRecording = AppUtils2.fileExists(RecordSheetView.recordPath);
        if (hasRecording) {
            DefaultAlert.showConfirmOnly("请先提交本地录音", () -> onAlertDismissed());
        }
        return hasRecording;
    }

    private static void onAlertDismissed() {
    }

    private ParagraphModel paragraphAt(int index) {

        return paragraphs.get(index);

    }

    private void onAutoAdvance(String key) {
        // The key from the delayed call is ignored; auto-advance always selects the first cell.
        cellTaped(0);
    }

    private void startPlayback() {
        refreshing = true;
        // Both the list view and the paragraphs must exist; otherwise only the flag is set and no
        // cell gets selected.
        if (listView != null && paragraphs != null) {
            refresh(paragraphs);//刷新一次
            AppUtils2.runDelayed(250, key -> onAutoAdvance(key));
        }
    }


    private void bindVoices(List<KouYuVoiceModel> voices) {
        if (paragraphs != null) {
            // For each recording, the first paragraph with an equal id receives it as its own
            // voice. Recordings with no matching paragraph are dropped, and a later recording for
            // the same paragraph replaces an earlier one.
            for (KouYuVoiceModel voiceModel : voices) {
                for (ParagraphModel paragraphModel : paragraphs) {
                    if (paragraphModel.getParagraph_id().equals(voiceModel.getParagraphId())) {
                        paragraphModel.myVoiceItemModel = new VoiceItemModel(voiceModel.getVoicePath(),
                                voiceModel.getVoiceSecond());
                        break;
                    }
                }
            }
        }

        if (!StringManager.isEmpty(bookId)) {
            section = SectionModel.getBookSectionModel(bookId, paperId);
        } else {
            section = SectionModel.getPaperSectionModel(paperId);
        }

        // Media is fetched only when SectionModel.hasLrcTime is true; otherwise the list starts at
        // once with no audio loaded.
        if (section != null && SectionModel.hasLrcTime(section.getBook_id(), paperId)) {
            OssManager.OssFolder ossFolder = OssManager.OssFolder.Mp3;
            String url = section.getMp3_url();
            // An mp4 url takes precedence over the mp3 url, and the download folder follows
            // whichever url is chosen.
            if (!StringManager.isEmpty(section.getMp4_url())) {
                ossFolder = OssManager.OssFolder.Video;
                url = section.getMp4_url();
            }
            SelectListener selectListener = new SelectListener() {
                @Override
                public void onTitleClick(String key) {
                    // A non-empty key signals a finished download. Only an mp4 is saved locally
                    // and loaded into AudioPlayer; with an mp3 the list starts with no loaded
                    // player, so AudioPlayer.playRange returns early.
                    if (!StringManager.isEmpty(key)) {
                        if (!StringManager.isEmpty(section.getMp4_url())) {
                            LocalVideoModel.saveToDB(paperId, section.getMp4_url());
                            AudioPlayer.playUrl(section.getMp4_url());
                        }
                        startPlayback();
                    } else {
                        MyTool.showToast("下载失败");
                    }
                }

                @Override
                public void onPageSelected(int percent) {
                    if (loadingView != null) {
                        // Progress arrives as a percentage and is shown in the loading title; 42
                        // gives "加载中...42%".
                        downloading = true;
                        loadingView.titleText.setText("加载中..." + percent + "%");
                    }
                }
            };
            OssManager.downloadFile(ossFolder, url, selectListener);
        } else {
            startPlayback();
        }

    }

    private void loadVoiceList() {
        MyJSONObject myJSONObject = new MyJSONObject();
        myJSONObject.put("userId", UserModel.userId());
        myJSONObject.put("targetPaperId", paperId);

        RequestMg.sendRequest(HTTP.GetRecordVoiceList, myJSONObject, new RequestCallback() {
            @Override
            public void fail(int httpCode, String message) {
                // A failed request closes the top activity instead of showing the list without
                // recordings.
                MyTool.showToast("下载失败");
                ActivityStack.finishTop();
            }

            @Override
            public void success(ResponseModel response) {
                List<KouYuVoiceModel> list = response.getList(KouYuVoiceModel[].class);
                bindVoices(list);
            }
        });

    }

    @Override
    public void beginScroll() {
        // Only shows the alert; the returned flag is ignored here.
        hasUnsubmittedRecording();
    }

    @Override
    public void cellTaped(int index) {
        if (dataList != null && dataList.size() > 0) {
            // Tapping the already selected cell skips the check, so it can be reselected while a
            // recording is pending.
            if (index != selectedIndex) {
                boolean hasRecording = hasUnsubmittedRecording();
                if (hasRecording) {
                    return;
                }
            }

            selectedIndex = index;
            ParagraphModel selectPara = paragraphAt(index);

            if (paragraphs != null) {
                // Exactly one paragraph ends up flagged for recording, and ParagraphViewHolder
                // shows the record view only for that one.
                for (ParagraphModel model : paragraphs) {
                    model.isKouYuRecording = false;
                }
            }
            selectPara.isKouYuRecording = true;
            reloadData();
            // Other listeners learn of the new selection through the event bus after the list has
            // been reloaded.
            MessageEvent.postKey(MessageEvent.kouYuCellTaped);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach lets receiveMessageEvent, which runs on the main thread, receive
        // bus events.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.addKouYuSuccess.equals(messageEvent.getFirstArg())) {
            reloadData();
        }
    }

    @Override
    public void refreshCell(View cell, int index) {
        ParagraphModel data = paragraphAt(index);
        // section may still be null if a cell is drawn before bindVoices has run.
        ParagraphViewHolder.getHolder(cell,bookId,paperId).bind(data, index, getCount(),section);
    }
}
