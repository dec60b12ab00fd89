/*
 * Lists one user's voice recordings for one paper, each joined to the paragraph of the original
 * text it was recorded for. requestListData fetches the recordings by user id and paper id, and
 * setQueryParams must be called before it because these fields start out null. An empty reply
 * shows the empty view, and a failed request shows a toast and closes the activity on top of
 * ActivityStack. Otherwise attachParagraphs matches each recording to a local paragraph, builds
 * the player's VoiceItemModel, drops recordings that have no match, sorts the rest and hands them
 * to refresh. refreshCell then binds each row through KouYuPreviewCellHolder.
 */
package com.android.dxyy.kouYu.preview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.kouYu.kouyu.KouYuVoiceModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.VoiceItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KouYuPreviewListView extends BaseListView<KouYuVoiceModel> {
    private String userId;
    // 可能是书籍课
    private String bookId;
    private String paperId;
    /**
     * When true, the paper-only branch copies the paragraph's start and end voice times into each
     * player item; the book branch does not read this flag.
     */
    private boolean useVoiceTime = false;

    public KouYuPreviewListView(Context context) {
        super(context, R.layout.kouyu_preview_cell);
    }

    @Override
    public void requestListData() {
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("targetPaperId", paperId);
        RequestMg.sendRequest(HTTP.GetRecordVoiceList, jsonObject, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                List<KouYuVoiceModel> list = model.getList(KouYuVoiceModel[].class);
                // A null or empty reply stops here, so refresh is not called with an empty list.
                if (null == list || list.size() == 0) {
                    checkEmptyView();
                    return;
                }

                attachParagraphs(list);
            }

            @Override
            public void fail(int code, String message) {
                MyTool.showToast("请求失败");
                ActivityStack.finishTop();
            }
        });
    }

    public void setQueryParams(String userId, String bookId, String paperId, boolean useVoiceTime) {
        this.userId = userId;
        this.bookId = bookId;
        this.paperId = paperId;
        this.useVoiceTime = useVoiceTime;
    }

    @Override
    public void refreshCell(View convertView, int position) {
        // The holder is bound to the voiceLayout child, so its tag lives on that child and not on
        // convertView.
        LinearLayout voiceLayout = ViewFinder.find(convertView, R.id.voiceLayout);
        KouYuPreviewCellHolder holder = KouYuPreviewCellHolder.bind(voiceLayout);

        KouYuVoiceModel voiceModel = (KouYuVoiceModel) getItem(position);
        holder.bindData(voiceModel);
    }

    // 录音model附上原文、音频内容
    private void attachParagraphs(List<KouYuVoiceModel> list) {
        // Voices whose paragraph is not in the original text are left out.
        List<KouYuVoiceModel> matched = new ArrayList<>();
        // An empty bookId selects the paper's own paragraph list; otherwise the book's paragraph
        // list is used for this paper.
        if (StringManager.isEmpty(bookId)) {
            // 无book
            List<ParagraphModel> pArray = ParagraphModel.getPaperArray(paperId);
            for (KouYuVoiceModel voiceModel : list) {
                // The paragraphs are scanned in order, and the first one whose id equals the
                // voice's paragraphId wins. For example, a voice with id p2 checked against p1,
                // p2, p3 stops at p2, so each voice is added at most once.
                for (ParagraphModel pModel : pArray) {
                    // 原文内对应录音
                    if (pModel.getParagraph_id().equals(voiceModel.getParagraphId())) {
                        VoiceItemModel itemModel = new VoiceItemModel(voiceModel.getVoicePath(), voiceModel.getVoiceSecond());
                        if (useVoiceTime) {
                            itemModel.voice_start_time = pModel.getVoice_start_time();
                            itemModel.voice_end_time = pModel.getVoice_end_time();
                        }
                        // The item is stored on the paragraph model because the cell reads it from
                        // there, through getParagraphModel().myVoiceItemModel.
                        pModel.myVoiceItemModel = itemModel;
                        voiceModel.setParagraphModel(pModel);
                        matched.add(voiceModel);
                        break;
                    }
                }
            }
        } else {
            // 有book
            List<ParagraphModel> bArray = ParagraphModel.getBookArray(bookId, paperId, false);
            for (KouYuVoiceModel voiceModel : list) {
                for (ParagraphModel pModel : bArray) {
                    // 原文内对应录音
                    if (pModel.getParagraph_id().equals(voiceModel.getParagraphId())) {
                        VoiceItemModel itemModel = new VoiceItemModel(voiceModel.getVoicePath(), voiceModel.getVoiceSecond());
                        pModel.myVoiceItemModel = itemModel;
                        voiceModel.setParagraphModel(pModel);
                        matched.add(voiceModel);
                        break;
                    }
                }
            }
        }

        // The order comes from KouYuVoiceModel's own compareTo.
        Collections.sort(matched);
        refresh(matched);
    }

}
