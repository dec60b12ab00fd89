/*
 * Shows one user's saved speaking-practice records as a paged list backed by KouYuPaperModel.
 * requestListData sends the page index, the user id and the app's video and book tab switches to
 * the server, parses the reply into models and passes them to refresh. onShow starts that load
 * only on the first showing, and a failed load re-arms it. Each cell draws either a standalone
 * paper section or a book, and a tap opens the matching detail screen with the practice screen
 * shortly after it. When the list owner is the signed-in user, a long press offers deletion, which
 * removes the record on the server and in the list and then posts an event.
 */
package com.android.dxyy.tab4.myKouYu;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.ApiVersion;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.recyclerListView.BaseRecyclerListView;
import com.android.dxyy.detail.bookDetail.BookDetailActivity;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab0.PaperCellHolder;

import java.util.List;

public class KouYuPaperListView extends BaseRecyclerListView<KouYuPaperModel> {

    /**
     * Owner of the records shown, compared with the signed-in user to decide whether long-press
     * deletion is wired and allowed.
     */
    private String userId;

    public KouYuPaperListView(Context context, String userId){
        super(context, R.layout.common_paper_cell);
        this.userId = userId;
        addRefresh(true, true);
    }

    private void deleteRequest(int index){
        // Refuses the request unless the list belongs to the signed-in user, even though
        // refreshCell only wires long press for that case.
        if (!UserModel.isSelf(userId)){
            MyTool.showToast("提交失败");
            return;
        }
        KouYuPaperModel item = this.getItem(index);
        MyJSONObject param = new MyJSONObject();
        // The record is identified by its book and section ids; an empty bookId is what cellTaped
        // and refreshCell treat as a standalone paper record.
        param.put("bookId", item.getBookId());
        param.put("sectionId", item.getSectionId());
        RequestMg.sendRequest(HTTP.DeleteKouYuRecord, param, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // Drops the same object from the backing list and redraws, then posts
                // deleteKouYuNotify with the book and section ids for any subscribers.
                dataList.remove(item);
                reloadData();
                MessageEvent.postKeyValues3(MessageEvent.deleteKouYuNotify, item.getBookId(), item.getSectionId());
            }

            @Override
            public void fail(int code, String message) {
                MyTool.showToast("删除失败,请检查网络");
            }
        });
    }

    @Override
    public void cellTaped(int index) {
        KouYuPaperModel item = this.getItem(index);
        // Empty bookId means a paper: with no mp4_url the paper detail screen opens, otherwise the
        // video detail screen; in both cases the practice screen opens 600 ms later with an empty
        // book id.
        if (StringManager.isEmpty(item.getBookId())){
            SectionModel section = item.getPaperSectionModel();
            if (StringManager.isEmpty(section.getMp4_url())){
                ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(section.getSection_id()));
                AppUtils2.runDelayed(600, s -> KouYuActivity.show("", section.getSection_id()));
            }else{
                VideoDetailActivity.start(section.getSection_id(), "x");
                AppUtils2.runDelayed(600, s -> KouYuActivity.show("", section.getSection_id()));
            }
        }else{
            // Book record: the book section screen opens first, after 520 ms the section is looked
            // up locally and opens book detail, and 600 ms after that the practice screen; a null
            // lookup stops the chain at the section screen.
            ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(item.getBookId()));
            AppUtils2.runDelayed(520, s -> {
                SectionModel section = SectionModel.getBookSectionModel(item.getBookId(), item.getSectionId());
                if (section != null) {
                    ActivityStack.startActivityWithModel(BookDetailActivity.class, section);
                    AppUtils2.runDelayed(600, s2 -> KouYuActivity.show(section.getBook_id(), section.getSection_id()));
                }
            });
        }
    }

    @Override
    public void onShow() {
        // isFirst limits this to the first showing; the fail callback sets it back to true so the
        // next showing retries.
        if (isFirst){
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    public void refreshCell(View cellView, int index) {
        PaperCellHolder holder = PaperCellHolder.from(cellView);
        KouYuPaperModel item = this.getItem(index);
        if (StringManager.isEmpty(item.getBookId())) {
            holder.setSection(item.getPaperSectionModel());
        } else {
            holder.setBook(item.getBookModel());
        }

        // Listeners are set again on every refresh because cell views are reused.
        cellView.setOnClickListener(view -> cellTaped(index));
        if (UserModel.isSelf(userId)) {
            cellView.setOnLongClickListener(v -> {
                // Asks for confirmation before deleting; returning true consumes the long press so
                // the click handler does not also fire.
                DefaultAlert.showSure("确定要删除吗?", () -> deleteRequest(index));
                return true;
            });
        }
    }

    @Override
    public void requestListData() {
        MyJSONObject param = new MyJSONObject();
        param.put("pageIndex", pageIndex);
        param.put("userId", userId);
        param.put("showVideoTab", AppSettingModel.getModel().isShowVideoTab());
        param.put("showBookTab", AppSettingModel.getModel().isShowBookTab());
        RequestMg.sendRequest(HTTP.GetMyKouYuPaperList, param, ApiVersion.V2, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                isFirst = false;
                // getModelList returns null for an empty or unparsable array, and that null is
                // what refresh receives.
                List<KouYuPaperModel> list = KouYuPaperModel.getModelList(response.getJsonArray());
                refresh(list);

                // The delete hint is offered only when records came back and they belong to the
                // signed-in user, with LocalManager.KouYuDeleteHintKey passed as its key.
                if (list != null && list.size() > 0 && UserModel.isSelf(userId)) {
                    DefaultAlert.showOnce("长按可以删除口语练习哦~", LocalManager.KouYuDeleteHintKey);
                }
            }

            @Override
            public void fail(int code, String message) {
                isFirst = true;
                checkEmptyView();
            }
        });
    }
}
