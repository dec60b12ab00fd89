/*
 * Shows book categories as a list of sections, each with a title, a "more" link and a wrapping row
 * of book covers. On first show it uses today's cached JSON if there is any, and otherwise asks
 * the server. A server reply refreshes the list, saves every section's books locally, and caches
 * the JSON with today's date. So the server is asked at most once per service date while the cache
 * holds a non-empty list. isFirst is set back to true after a failed or empty load, so the next
 * onShow tries again.
 */
package com.android.dxyy.tab2.category;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.search.SearchType;
import com.android.dxyy.search.TagSearchActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.List;

/*
*  书籍分类页面
* */
public class BookCategoryView extends BaseListView<BookCategorySectionModel> {

    public BookCategoryView(Context context) {
        super(context, R.layout.book_category_list_cell_layout);
    }

    /**
     * Shows the sections first, then stores each section's books through BookModel.saveToLocal.
     * Both the cache path and the server path use it.
     */
    private void saveAndRefresh(List<BookCategorySectionModel> array) {
        refresh(array);
        for (BookCategorySectionModel sm : array) {
            BookModel.saveToLocal(sm.getBookModelList(), null);    //保存
        }
    }

    private void loadFromServer() {
        // A cache hit ends here and no request is sent.
        if (loadFromCache()) {
            return;
        }
        RequestMg.sendRequest(HTTP.GetBookCategoryList2, null, new RequestCallback() {
            @Override
            public void fail(int errno, String msg) {
                // On failure the cache is checked again. Only when it too has nothing is the toast
                // shown and isFirst reset.
                if (!loadFromCache()) {
                    isFirst = true;
                    MyTool.showToast("请求失败,请稍后再试");
                }
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<BookCategorySectionModel> array = responseModel.getList(BookCategorySectionModel[].class);
                if (array != null && array.size() > 0) {
                    saveAndRefresh(array);
                } else {
                    isFirst = true;
                }

                //缓存本地
                String str = new Gson().toJson(array);
                // The JSON and the date are written together, and loadFromCache reads the JSON
                // only when the stored date equals today's formatServiceDate.
                LocalManager.setAllString(LocalManager.BookCategoryJsonKey, str);
                LocalManager.setAllString(LocalManager.BookCategoryDateKey, DateUtils.formatServiceDate());
            }
        });
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            loadFromServer();
        }
    }

    @Override
    public void refreshCell(View view, int position) {
        TextView titleTV = ViewFinder.find(view, R.id.titleTV);
        TextView moreTV = ViewFinder.find(view, R.id.moreTV);
        FlexboxLayout contaner = ViewFinder.find(view, R.id.itemContainer);
        // Cells are reused, so the old cover items are removed before the ones for this section
        // are added.
        contaner.removeAllViews();

        BookCategorySectionModel sm = (BookCategorySectionModel) getItem(position);
        titleTV.setText(sm.getSectionTitle());

        for (int i = 0; i < sm.getBookModelList().size(); i++) {
            BookModel bm = sm.getBookModelList().get(i);
            BookCategoryItem item = new BookCategoryItem(mContext, cellWidth, cellHeight);
            item.bind(bm);
            contaner.addView(item);
        }

        // The section's title text becomes the tag that TagSearchActivity searches, with the Book
        // search type.
        moreTV.setOnClickListener(v -> openTagSearch(titleTV,v));

        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        moreTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    private static void openTagSearch(TextView titleTV, View view) {
        AppInitManager.logEvent(AppInitManager.bookCategoryTap);
        ActivityStack.startActivityWithModel(TagSearchActivity.class, BaseModel.withParam(SearchType.Book.getValue(),titleTV.getText().toString()));
    }

    private boolean loadFromCache() {
        String cacheDate = LocalManager.getAllString(LocalManager.BookCategoryDateKey, "");

        String currentDate = DateUtils.formatServiceDate();
        // The cache counts only on the same service date it was written. From the next date the
        // list is fetched from the server again.
        if (currentDate.equals(cacheDate)) {
            String categoryJson = LocalManager.getAllString(LocalManager.BookCategoryJsonKey, "");
            if (!StringManager.isEmpty(categoryJson)) {
                List<BookCategorySectionModel> array = StringManager.getList(BookCategorySectionModel[].class, categoryJson);
                if (array != null && array.size() > 0) {
                    saveAndRefresh(array);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Three covers fit per row across the short screen side less 41dp, and each height is 1.47
     * times the width. If that side is 1080px and dpToPx(41) gives 123, the width is (1080-123)/3
     * = 319 and the height is (int)468.93 = 468.
     */
    private int cellWidth = (AppUtils2.getShortSidePx() - AppUtils2.dpToPx(41)) / 3;
    private int cellHeight = (int) (cellWidth * 1.47);

}
