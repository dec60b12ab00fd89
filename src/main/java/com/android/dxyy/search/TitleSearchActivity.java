package com.android.dxyy.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

/**
 * Title search. Opened with BaseModel.withParam(searchType): "read" and "video" search articles or
 * videos (searchPaperListByTitle), "book" searches books (searchBookListByTitle). Nothing is
 * requested until a title is confirmed with the keyboard's search key or the 搜索 button.
 */
public class TitleSearchActivity extends BaseActivity {

    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.resultLayout)
    FrameLayout resultLayout;

    private SearchType searchType;
    private PaperSearchListView paperListView;
    private VideoSearchGridView videoGridView;
    private BookSearchList bookListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_title_search);

        // The search type decides which one of the three result fields is set. The other two stay
        // null, and searchTaped relies on that to pick its target.
        searchType = SearchType.getType(getParam().getParam0());
        View resultView;
        if (searchType == SearchType.Video) {
            navView.setTitle("搜索视频");
            searchET.setHint("输入视频标题");
            videoGridView = new VideoSearchGridView(this);
            resultView = videoGridView;
        } else if (searchType == SearchType.Book) {
            navView.setTitle("搜索名著");
            searchET.setHint("输入书名");
            // The empty tag is passed because books here are found only through searchByTitle, not
            // by tag.
            bookListView = new BookSearchList(this, "");
            resultView = bookListView;
        } else {
            navView.setTitle("搜索文章");
            searchET.setHint("输入文章标题");
            paperListView = new PaperSearchListView(this);
            resultView = paperListView;
        }
        // The result view is added before any search runs, so the first confirmed title already
        // has a place to show.
        resultLayout.addView(resultView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        bindAction();

        searchET.setTextColor(ColorTheme.getCurrent().textColor);
        searchET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);

        // The keyboard is shown after a 300 ms delay rather than at once. searchET is checked
        // again because unbinding sets it back to null, and this delayed action may run after
        // that.
        searchET.postDelayed(() -> {
            if (searchET != null) {
                AppUtils2.showKeyboard(searchET);
            }
        }, 300);
    }

    private void bindAction() {
        clearImage.setOnClickListener(this);
        searchTV.setOnClickListener(this);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. INVISIBLE hides the clear icon but keeps
                // its space, so the field does not shift as the user types.
                boolean empty = StringManager.isEmpty(s.toString().trim());
                clearImage.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }
        });
        searchET.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search. Returning false for any other
            // action leaves its default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchTaped();
                return true;
            }
            return false;
        });
    }

    /**
     * Runs the search for the trimmed text; empty input only shows a toast.
     */
    private void searchTaped() {
        // Text is trimmed first, so input made only of spaces gets the toast and sends no request.
        String title = searchET.getText().toString().trim();
        if (StringManager.isEmpty(title)) {
            MyTool.showToast("请输入搜索内容");
            return;
        }
        AppUtils2.hideKeyboard();

        // Only one of these fields is non-null after onCreate, so the order of the checks does not
        // change which view searches.
        if (videoGridView != null) {
            videoGridView.searchByTitle(title);
        } else if (bookListView != null) {
            bookListView.searchByTitle(title);
        } else if (paperListView != null) {
            paperListView.searchByTitle(title);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchTV) {
            searchTaped();
        } else if (id == R.id.clearImage) {
            searchET.setText("");
            AppUtils2.showKeyboard(searchET);
        } else {
            // Any other click, such as one from a view BaseActivity set up, goes to BaseActivity's
            // handler.
            super.onClick(view);
        }
    }
}
