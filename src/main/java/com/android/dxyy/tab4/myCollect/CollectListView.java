/*
 * Paged list for the collection screen, backed either by the server's collected-paper list or by
 * the history list held in CollectionModel, chosen by the CollectTab given at construction.
 * requestListData fetches a page and passes it to refresh, which also shows a one-time long-press
 * hint when the page has items. Each cell is bound as a book or a section, a tap opens the
 * matching detail screen, and a confirmed long press removes the entry from its store and from
 * dataList. Entries carrying a BookModel stand for a book and are handled apart from sections in
 * binding, deletion and navigation.
 */
package com.android.dxyy.tab4.myCollect;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.bookDetail.BookDetailActivity;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.tab0.PaperCellHolder;

import java.util.List;

public class CollectListView extends BaseListView<SectionModel> {
    /**
     * Fixed at construction; it picks both the data source in requestListData and the delete
     * action in deleteRequest.
     */
    private CollectTab tab;

    public CollectListView(Context paramContext, CollectTab tab) {
        super(paramContext, R.layout.common_paper_cell);
        this.tab = tab;
        this.addRefresh(true, true);
    }

    @Override
    public void refreshCell(View convertView, int position) {
        PaperCellHolder cellHolder = PaperCellHolder.from(convertView);
        final SectionModel section = (SectionModel) this.getItem(position);
        // Book entries and single sections use different cell layouts
        if (section.getBookModel() != null) {
            cellHolder.setBook(section.getBookModel());
        } else {
            cellHolder.setSection(section);
        }

        // Listeners are set on every bind because convertView is reused for other positions; each
        // lambda captures the position of this bind.
        convertView.setOnClickListener(v -> cellTaped(position));

        convertView.setOnLongClickListener(v -> {
            // Nothing is deleted until the user confirms; returning true consumes the long press
            // so the click listener does not also fire.
            DefaultAlert.showSure("确定要删除吗?", () -> deleteRequest(position));
            return true;
        });
    }

    private void deleteRequest(int position) {
        SectionModel section = (SectionModel) this.getItem(position);

        if (tab == CollectTab.Collect) {
            // For the Collect tab the row is removed from dataList inside disCollect's callback,
            // after that call reports back.
            CollectionModel.disCollect(section.getSection_id(), CollectionModel.CollectType.Paper,
                    e -> {
                        dataList.remove(section);
                        reloadData();
                    });
        } else {
            // History entries of books are stored under the book id
            String patterTargetId = section.getSection_id();
            if (section.getBookModel() != null) {
                patterTargetId = section.getBookModel().getBook_id();
            }
            // History rows are removed from the store and the list at once, with no callback.
            CollectionModel.deleteHistory(patterTargetId);
            dataList.remove(section);
            reloadData();
        }
    }

    @Override
    public void cellTaped(int position) {
        SectionModel model = (SectionModel) getItem(position);
        if (model.getBookModel() != null) {
            // Book entries start two screens: the section list at once, then 520 ms later the book
            // detail for the entry's book section model.
            ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(model.getBookModel().getBook_id()));
            AppUtils2.runDelayed(520, (e) -> {
                ActivityStack.startActivityWithModel(BookDetailActivity.class, model.getBookSectionModel());
            });
        } else {
            // A section with no video URL opens as a paper; one with a video URL opens the video
            // detail screen.
            if (StringManager.isEmpty(model.getMp4_url())) {
                ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(model.getSection_id()));
            } else {
                ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(model.getSection_id()));
            }
        }
    }

    @Override
    public void refresh(List<SectionModel> list) {
        super.refresh(list);
        // The hint is only offered for a non-empty page, and showOnce with its key limits how
        // often it appears.
        if (list != null && list.size() > 0) {
            DefaultAlert.showOnce("长按可以删除选项哦~", LocalManager.PaperListDelHintKey);
        }
    }

    @Override
    public void requestListData() {
        if (tab == CollectTab.Collect) {
            MyJSONObject param = new MyJSONObject();
            param.put("pageIndex", pageIndex);

            RequestMg.sendRequest(HTTP.GetCollectionPaperList, param, new RequestCallback() {
                @Override
                public void fail(int state, String msg) {
                    // On failure only a toast is shown; refresh is not called for this page.
                    MyTool.showToast("请求失败,请稍后再试");
                }

                @Override
                public void success(ResponseModel responseModel) {
                    List<SectionModel> list = responseModel.getList(SectionModel[].class);
                    // Each page from the server goes through SectionModel.savePaperSection before
                    // it is shown.
                    SectionModel.savePaperSection(list, null);

                    refresh(list);
                }
            });
        } else {
            // History pages are read from CollectionModel for the current pageIndex and delivered
            // through postToMain instead of a network request.
            AppUtils2.postToMain(e -> {
                List<SectionModel> list = CollectionModel.getPaperHistoryList(pageIndex);
                refresh(list);
            });
        }
    }
}
