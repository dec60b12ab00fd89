/*
 * Caches the child views of one voice-recording row, fills them from a KouYuVoiceModel and handles
 * taps on that row. bind() creates the holder only once per row view and keeps it in the view's
 * tag, so later calls reuse the looked-up views, listeners and theme colors. bindData() points the
 * holder at the current model, and every click handler reads that model. A praise tap sends the
 * toggle to the server; only after a successful reply does it flip the model's praise flag and
 * count and redraw the praise views. A report tap passes through an action sheet and then a
 * confirmation alert before the report request is sent.
 */
package com.android.dxyy.kouYu.preview;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.comment.CommentVoiceItemView;
import com.android.dxyy.comment.JvBaoAlert;
import com.android.dxyy.kouYu.kouyu.KouYuVoiceModel;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.PraiseModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class KouYuPreviewCellHolder implements View.OnClickListener {
    private RoundedImageView headImage;
    private TextView nameTV;
    private TextView timeTV;
    private ImageView moreImage;
    private TextView priseTV;
    private ImageView priseImage;
    private TextView enTV;
    private CommentVoiceItemView voiceItemView;
    private View bottomLine;


    /**
     * The model from the most recent bindData call; bindData must run before any tap is handled,
     * because every handler reads this field.
     */
    private KouYuVoiceModel voiceModel;


    /**
     * Assumes the model's paragraph model is already attached; the list leaves out a voice whose
     * paragraph id matched no original text.
     */
    public void bindData(KouYuVoiceModel voiceModel) {
        this.voiceModel = voiceModel;
        // Both branches are needed because holders are reused: a row that last showed another
        // user's recording must get the more button back, and the user's own recordings never
        // offer it.
        if (UserModel.isSelf(voiceModel.getUserId())) {
            moreImage.setVisibility(View.GONE);
        } else {
            moreImage.setVisibility(View.VISIBLE);
        }
        OssManager.loadImage(headImage, voiceModel.getHeader());
        nameTV.setText(voiceModel.getName());
        timeTV.setText(DateUtils.formatRelativeTime(voiceModel.getCreateTime()));
        enTV.setText(voiceModel.getParagraphModel().getEn_name());

        // With no voice path the player is hidden; otherwise it plays the VoiceItemModel that the
        // list attached to the paragraph model, not a value built from this voice model.
        if (StringManager.isEmpty(voiceModel.getVoicePath())) {
            // 无音频
            voiceItemView.setVisibility(View.GONE);
        } else {
            voiceItemView.setVisibility(View.VISIBLE);
            voiceItemView.setVoiceItem(voiceModel.getParagraphModel().myVoiceItemModel);
        }

        refreshPraise();

    }

    /**
     * The count text appears only when the count is above zero, while its color and the heart icon
     * follow hasPraised; for example, count 3 and praised shows "3" in #FF3A3A with xin_man, and
     * count 0 and not praised hides the text and shows xin_kong.
     */
    private void refreshPraise() {
        // 点赞
        if (voiceModel.getPraiseNum() > 0) {
            priseTV.setVisibility(View.VISIBLE);
            priseTV.setText(voiceModel.getPraiseNum() + "");
        } else {
            priseTV.setVisibility(View.GONE);
        }
        if (voiceModel.hasPraised()) {
            priseTV.setTextColor(Color.parseColor("#FF3A3A"));
            priseImage.setImageResource(R.drawable.xin_man);
        } else {
            priseTV.setTextColor(Color.parseColor("#999999"));
            priseImage.setImageResource(R.drawable.xin_kong);
        }
    }

    /**
     * Only the first call for a given view finds the children, sets listeners and applies the
     * theme colors; any later call returns the tagged holder unchanged, so a theme switch does not
     * repaint rows that are already created.
     */
    public static KouYuPreviewCellHolder bind(View itemView) {
        KouYuPreviewCellHolder holder = (KouYuPreviewCellHolder) itemView.getTag();
        if (null == holder) {
            holder = new KouYuPreviewCellHolder();
            holder.headImage = ViewFinder.find(itemView, R.id.headImage);
            holder.nameTV = ViewFinder.find(itemView, R.id.nameTV);
            holder.timeTV = ViewFinder.find(itemView, R.id.timeTV);
            holder.moreImage = ViewFinder.find(itemView, R.id.moreImage);
            holder.priseTV = ViewFinder.find(itemView, R.id.priseTV);
            holder.priseImage = ViewFinder.find(itemView, R.id.priseImage);
            holder.voiceItemView = ViewFinder.find(itemView, R.id.voiceItemView);
            holder.enTV = ViewFinder.find(itemView, R.id.enTV);
            holder.bottomLine = ViewFinder.find(itemView, R.id.bottomLine);


            holder.headImage.setOnClickListener(holder);
            holder.nameTV.setOnClickListener(holder);
            holder.moreImage.setOnClickListener(holder);
            holder.priseTV.setOnClickListener(holder);
            holder.priseImage.setOnClickListener(holder);

            holder.nameTV.setTextColor(ColorTheme.getCurrent().textColor);
            holder.enTV.setTextColor(ColorTheme.getCurrent().textColor);
            holder.timeTV.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);

            // Storing the holder in the tag is what lets the next bind on the same view skip the
            // lookups.
            itemView.setTag(holder);
        }
        return holder;
    }


    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id, and ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.moreImage) {
            // The sheet offers a single option, so its index is never examined.
            ActionSheet.show(new String[]{"举报"}, this::onReportSelected);
        } else if (id == R.id.priseTV || id == R.id.priseImage) {
            togglePraise();
        } else if (id == R.id.headImage || id == R.id.nameTV) {
            HomePageActivity.openUserHome(voiceModel.getUserId());
        }
    }

    /**
     * Any choice from the sheet leads to the confirmation alert, and confirming it sends the
     * report.
     */
    private void onReportSelected(int which) {
        JvBaoAlert.showAlert(this::reportVoice);
    }

    private void reportVoice() {
        report();
    }

    // 点赞录音
    private void togglePraise() {
        // Blocks the heart icon for a short time to slow repeated taps; the count text still takes
        // clicks.
        AppUtils2.disableClickBriefly(priseImage);
        // The state is captured at tap time, so the request asks for the opposite of it and the
        // success handler applies that same opposite. For example, not praised with count 4 sends
        // isAdd true, and on success the count becomes 5 and hasPraise becomes true.
        final boolean praised = voiceModel.hasPraised();
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("userId", voiceModel.getUserId());
        jsonObject.put("targetPaperId", voiceModel.getTargetPaperId());
        jsonObject.put("paragraphId", voiceModel.getParagraphId());
        jsonObject.put("isAdd", !praised);
        RequestMg.sendRequest(HTTP.AddRecordVoicePraise, jsonObject, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                // 后续本地更新
                PraiseModel.updateLocalPraise(voiceModel.getUniqueId(), !praised);
                voiceModel.checkedPraise = true;
                if (!praised) {
                    voiceModel.setPraiseNum(voiceModel.getPraiseNum() + 1);
                    voiceModel.hasPraise = true;
                } else {
                    voiceModel.setPraiseNum(voiceModel.getPraiseNum() - 1);
                    voiceModel.hasPraise = false;
                }
                refreshPraise();
            }

            @Override
            public void fail(int code, String message) {
                // On failure nothing in the model changes, so the row keeps showing its old praise
                // state.
                MyTool.showToast("请求失败");
            }

        });
    }

    /**
     * Sends the same identifying fields as the praise request, without isAdd; the only result the
     * user sees is a toast.
     */
    private void report() {
        MyJSONObject myJSONObject = new MyJSONObject();
        myJSONObject.put("userId", voiceModel.getUserId());
        myJSONObject.put("targetPaperId", voiceModel.getTargetPaperId());
        myJSONObject.put("paragraphId",voiceModel.getParagraphId());
        RequestMg.sendRequest(HTTP.AlertRecordVoice, myJSONObject, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                MyTool.showToast("提交成功");
            }

            @Override
            public void fail(int code, String message) {
                MyTool.showToast("请求失败");
            }
        });
    }

}
