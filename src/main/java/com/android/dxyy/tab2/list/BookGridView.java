/*
 * Shows books as a grid with pull-to-refresh and paging, fed by one of two server lists chosen by
 * listType. onShow starts the first refresh once. requestListData builds each request from
 * pageIndex, saves the returned books locally, then hands them to refresh. A tap on a cover opens
 * that book's section page by its book_id. A failed request sets isFirst back to true, so the next
 * onShow reloads.
 */
package com.android.dxyy.tab2.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.BookModel;

import java.util.List;

/*
*   书籍列表
* */

public class BookGridView extends BaseGrideView<BookModel> {
    /**
     * Picks which request requestListData sends. It is Tab by default and replaced by the
     * constructor argument.
     */
    public BookListType listType = BookListType.Tab;
    public int imageHeight;                               //图片高度
    public int cellHeight;                                //每个item的高度

    public BookGridView(Context context, BookListType listType) {
        super(context, R.layout.book_gride_item_view, 3, 10);
        this.listType = listType;
        // Covers use the same 1:1.47 ratio as the category page. The cell adds 35dp for the title
        // under the image; for example, columnWidth 300px gives a 441px image.
        imageHeight = (int) (columnWidth * 1.47);
        cellHeight = imageHeight + AppUtils2.dpToPx(35);
        addRefresh(true, true);                    //构造器中放上下拉刷新
    }

    @Override
    public void cellTaped(int index) {
        BookModel bm = getItem(index);
        ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(bm.getBook_id()));
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            // This runs once per view, unless a failed request sets isFirst back to true.
            beginRefresh();
        }
    }

    /*
     * 1. find key views in cell view
     * 2. update views from item data
     * */
    @Override
    public void refreshCell(View view, int index) {
        TextView titleTV = ViewFinder.find(view, R.id.titleTV);
        ImageView bookImage = ViewFinder.find(view, R.id.bookImage);
        ViewGroup.LayoutParams lp = bookImage.getLayoutParams();
        // The height is set on every bind because cells are reused; it keeps the cover ratio
        // computed in the constructor.
        lp.height = imageHeight;
        bookImage.requestLayout();

        BookModel bm = getItem(index);
        titleTV.setText(bm.getCn_name());
        OssManager.loadImageWithGifCheck(bookImage, bm.getImg_url());

        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    /*
     * 1. get params
     * 2. sendRequest ......
     * 3. handle result in callback: success(), or fail()
     * */
    @Override
    public void requestListData() {
        // When a proxy is in use, the request is handed to RequestMg.delegateRequest and no list
        // request is sent from here.
        if (AppUtils2.isUsingProxy()) {
            RequestMg.delegateRequest();
            return;
        }

        if (listType == BookListType.Tab) {
            MyJSONObject json = new MyJSONObject();
            json.put("pageIndex", pageIndex);
            // Tab lists come from the tag search endpoint with the fixed tag "#", paged by
            // pageIndex.
            json.put("tag", "#");
            RequestMg.sendRequest(HTTP.SearchBookListByTag, json, new RequestCallback() {
                @Override
                public void fail(int errno, String msg) {
                    isFirst = true;
                    checkEmptyView();
                    MyTool.showToast("请求失败,请稍后再试");
                }

                @Override
                public void success(ResponseModel responseModel) {
                    List<BookModel> array = responseModel.getList(BookModel[].class);

                    // The new page goes through BookModel.removeMultiArray together with the
                    // current dataList, and only its result is saved and shown.
                    List<BookModel> newArray = BookModel.removeMultiArray(dataList, array);
                    BookModel.saveToLocal(newArray, null);
                    refresh(newArray);
                    // Only the Tab path clears isFirst on success; the Mine path leaves it as
                    // onShow set it.
                    isFirst = false;
                }
            });
        } else if (listType == BookListType.Mine) {
            MyJSONObject json = new MyJSONObject();
            json.put("pageIndex", pageIndex);
            RequestMg.sendRequest(HTTP.GetCollectionBookList, json, new RequestCallback() {
                @Override
                public void fail(int errno, String msg) {
                    // Unlike Tab, a failure here shows no toast and only checks the empty view.
                    isFirst = true;
                    checkEmptyView();
                }

                @Override
                public void success(ResponseModel responseModel) {
                    List<BookModel> array = responseModel.getList(BookModel[].class);
                    // Collected books are saved and shown as returned, without passing through
                    // removeMultiArray as Tab does.
                    BookModel.saveToLocal(array, null);
                    refresh(array);
                }
            });
        }
    }

    /**
     * Tab and Mine each have a branch in requestListData. Category matches neither, so no request
     * is sent for it.
     */
    public enum BookListType {
        Tab,                        //标签
        Mine,                       //我的
        Category;                   //分类
    }
}
