/*
 * A paged list of champion entries for one paper. setQueryParams stores the ids and counts the
 * paragraphs in the local paper or book list. requestListData sends the page index, the paper id
 * and the New list type, then passes the reply to refresh; on failure it only checks the empty
 * view. refreshCell sets each entry's total to that paragraph count and binds a ChampionCell whose
 * avatar opens the user's home page. A row tap opens the preview of that row's user's recordings.
 */
package com.android.dxyy.kouYu.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.kouYu.kouyu.KouYuListView;
import com.android.dxyy.kouYu.preview.KouYuPreviewActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ChampionModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.rank.ChampionCell;
import com.android.dxyy.rank.RankType;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import java.util.List;

public class KouYuRankListView extends BaseListView<ChampionModel> {
    private String paperId;
    private int paragraphCount;

    // 可能是书籍课
    private String bookId;

    public KouYuRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Enables the refresh behavior that BaseListView provides.
        addRefresh(true, true);
    }

    @Override
    public void requestListData() {
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("targetPaperId", paperId);
        // The list type is always New; this list offers no other choice.
        jsonObject.put("listType", ListTypeMenu.MenuType.New.getValue());

        RequestMg.sendRequest(HTTP.GetRecordChampionList, jsonObject, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                List<ChampionModel> newData = model.getList(ChampionModel[].class);
                refresh(newData);
            }

           @Override
            public void fail(int code, String message) {
                // A failure shows no toast; it only lets the list fall back to its empty view.
                checkEmptyView();

            }
        });
    }

    public void setQueryParams(String bookId, String paperId) {
        this.bookId = bookId;
        this.paperId = paperId;
        // 文章原文数量
        if (StringManager.isEmpty(bookId)) {
            // 无book
            List<ParagraphModel> pArray = ParagraphModel.getPaperArray(paperId);
            paragraphCount = pArray.size();
        } else {
            // 有book
            List<ParagraphModel> bArray = ParagraphModel.getBookArray(bookId, paperId,false);
            paragraphCount = bArray.size();
        }

    }

    @Override
    public void refreshCell(View convertView, int position) {
        ChampionModel model = (ChampionModel) getItem(position);
        // The same total is set on every entry when the row is bound, so each row measures against
        // the paragraph count taken from setQueryParams.
        model.setTotalNum(paragraphCount);

        ChampionCell rankCell = ChampionCell.from(convertView, RankType.KouYuLianXi, ChampionCell.ChampionStyle.KouYuLianXi);
        rankCell.bindData(position, model);
        // 点击头像
        rankCell.setListener(KouYuRankListView::openHomePage);

    }

    @Override
    public void cellTaped(int position) {
        // As in the footer, the tap is refused with a toast while KouYuListView.refreshing is
        // false.
        if (!KouYuListView.refreshing) {
            MyTool.showToast("口语资源下载中");
            return;
        }
        ChampionModel model = (ChampionModel) getItem(position);
        // Opens the preview for the tapped row's user, with this list's bookId and paperId.
        ActivityStack.startActivityWithModel(KouYuPreviewActivity.class, BaseModel.withParam(model.getUserId(),bookId,paperId));
    }

    private static void openHomePage(String userId) {
        HomePageActivity.openUserHome(userId);
    }

}
