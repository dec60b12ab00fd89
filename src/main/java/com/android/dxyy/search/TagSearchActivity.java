package com.android.dxyy.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dxyy.base.BaseActivity;

/**
 * The articles, videos or books carrying one tag. Opened with BaseModel.withParam(searchType,
 * tag): param0 is a SearchType value ("read", "video" or "book"; anything else reads as "read"),
 * param1 the tag, which is also the title.
 */
public class TagSearchActivity extends BaseActivity {

    private SearchType searchType;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SearchType.getType turns any param0 other than video or book into the article case,
        // which the else branch below handles.
        searchType = SearchType.getType(getParam().getParam0());
        tag = getParam().getParam1();
        navView.setTitle(tag);

        // Exactly one result view is made and added. Video and article views get the tag through
        // searchByTag, while the book list takes it in its constructor.
        if (searchType == SearchType.Video) {
            VideoSearchGridView gridView = new VideoSearchGridView(this);
            addResultView(gridView);
            gridView.searchByTag(tag);
        } else if (searchType == SearchType.Book) {
            BookSearchList bookList = new BookSearchList(this, tag);
            addResultView(bookList);
            // The first onShow loads the first page.
            bookList.onShow();
        } else {
            PaperSearchListView listView = new PaperSearchListView(this);
            addResultView(listView);
            listView.searchByTag(tag);
        }
    }

    /**
     * Each result view fills linearBack in both directions, since it is the only child added
     * there.
     */
    private void addResultView(View view) {
        linearBack.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
