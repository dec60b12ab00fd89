/*
 * Header for video sections that downloads, cancels or deletes the cached video and opens a share
 * sheet. bindSection stores the section and sets the label in one of three ways: Downloaded if a
 * local copy exists, bound to a queued DownloadModel if one exists, or NotDownload otherwise. A
 * tap on download first checks VIP status and then follows the same three-way check to delete,
 * cancel or start. Download tasks report state and percent through the callbacks attached by
 * bindDownload, and these update downTV.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DownloadModel;
import com.android.dxyy.manager.DownloadQueue;
import com.android.dxyy.manager.DownloadState;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.LocalVideoModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;

public class VideoSetHeader extends BaseView {
    @BindView(R.id.downImage)
    ImageView downImage;
    @BindView(R.id.downTV)
    TextView downTV;
    @BindView(R.id.downLayout)
    LinearLayout downLayout;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    private SectionModel section;

    public VideoSetHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.video_setting_share_header);

        this.downLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
    }

    public void bindSection(SectionModel section) {
        this.section = section;
        this.refreshState();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.downLayout:
                // When forceVipWithSheet returns false, the tap does nothing more.
                if(!UserModel.forceVipWithSheet(false)){
                    return;
                }

                // If a local copy exists the user is asked to delete it. Otherwise an existing
                // task is offered for cancel, and a new task starts only when there is room.
                if(LocalVideoModel.getLocalModel(this.section.getSection_id()) != null){
                    this.confirmDelete();
                } else {
                    DownloadModel task = DownloadQueue.findBySectionId(this.section.getSection_id());
                    if(task != null){
                        // The existing task is re-bound so this header also receives its updates
                        // while the cancel dialog is open.
                        bindDownload(task);

                        DefaultAlert.showSure("确定要取消下载吗？", () -> cancelDownloadTask(task));
                    } else {
                        // The queue holds at most three downloads; with three already queued, a
                        // toast reports that the queue is full and nothing is added.
                        if(DownloadQueue.downloads.size() >= 3){
                            MyTool.showToast("队列已满,请稍后添加");
                        } else {
                            // A new task is keyed by the section id, which is how findBySectionId
                            // and refreshState find it later.
                            DownloadModel newTask = new DownloadModel(this.section.getSection_id(), this.section.getMp4_url());
                            // Callbacks are attached before startDownload, so the first state and
                            // progress reports reach this header.
                            bindDownload(newTask);
                            newTask.startDownload();
                        }
                    }
                }
                break;
            case R.id.shareLayout:
                SGMSheetView.dismissCurrent();
                // The current sheet is dismissed, and the share sheet opens 300 ms later.
                AppUtils2.runDelayed(300, this::showShareSheet);
                break;
        }
    }

    private void showShareSheet(String text) {
        ShareSheet.show(platformType->{
            shareVideo(platformType);
        }, false);
    }

    private void shareVideo(SharePlatformType platfromType){
        ShareManager.shareVideo(this.section, platfromType);
    }

    private static void cancelDownloadTask(DownloadModel task){
        task.cancel();
    }

    private void bindDownload(DownloadModel downloadModel) {
        // The first lambda receives state changes and the second receives the progress percent.
        downloadModel.bindCallback(state->{onStateChanged(state);}, (progess)->{
            showDownloadProgress(progess);
        });
     }

     private void showDownloadProgress(int progess){
         // downTV is null after unbind, so the check ignores task callbacks that arrive once the
         // header is unbound.
         if(this.downTV != null) {
             // Example: progress 42 shows the download label followed by 42%.
             this.downTV.setText("下载中..." + progess + "%");
         }
     }

    private void onStateChanged(DownloadState state) {
        setState(state);
    }

    private void refreshState() {
        // The local copy is checked first, so a finished video shows Downloaded even if a task
        // with the same id is still queued.
        if (LocalVideoModel.getLocalModel(this.section.getSection_id()) != null) {
            setState(DownloadState.Downloaded);
        } else {
            DownloadModel task = DownloadQueue.findBySectionId(this.section.getSection_id());
            if (task != null) {
                bindDownload(task);
            } else {
                setState(DownloadState.NotDownload);
            }
        }
    }

    private void confirmDelete() {
        DefaultAlert.showSure("确定要删除缓存视频吗？", this::deleteCachedVideo);
    }

    private void deleteCachedVideo() {
        // The cached video is removed by its mp4 url, while every lookup above uses the section
        // id.
        LocalVideoModel.removeLocalVideo(this.section.getMp4_url());
        MessageEvent.postKey(MessageEvent.downloadVideoChanged);
        SGMSheetView.dismissCurrent();
        // After the delete, a download change event is posted, the sheet is closed and the top
        // activity is finished, in that order.
        ActivityStack.finishTop();
    }

    private void setState(DownloadState state) {
        // When downTV has been cleared, the whole update is skipped, including the icon.
        if (this.downTV != null) {
            this.downTV.setText(state.getDescription());

            // The download icon is shown only in the NotDownload state and hidden in every other
            // state.
            if(state == DownloadState.NotDownload){
                this.downImage.setVisibility(VISIBLE);
            } else {
                this.downImage.setVisibility(GONE);
            }
        }
    }
}
