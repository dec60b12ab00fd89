/*
 * Runs the English word search screen. Each edit trims the input, shows or hides the clear button,
 * and passes the text to WordSearchListView, which reloads its suggestions. The keyboard's search
 * action rejects empty or Chinese input and hides the keyboard. When the list has no suggestions,
 * it fetches the word through WordInfoModel.getModel and opens the detail page only if a model
 * comes back. A text nav item finishes the top activity, and onCreate applies colors from the
 * current ColorTheme.
 */
package com.android.dxyy.word.wordSearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordInfoModel;

public class WordSearchActivity extends BaseActivity {

    @BindView(R.id.searchNav)
    CustomerNav searchNav;
    @BindView(R.id.searchET)
    EditText searchET;
    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.searchListView)
    WordSearchListView searchListView;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.bgV)
    BorderTextView bgV;

    /**
     * Reads the bound view fields, so onCreate calls it only after initUI.
     */
    private void bindAction() {
        clearImage.setOnClickListener(this);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editChanged();
            }
        });

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false leaves every other editor
                // action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTaped();
                    return true;
                }
                return false;
            }
        });
    }

    private void clearTaped() {
        // Clearing the text also triggers afterTextChanged, which hides the clear icon through
        // editChanged.
        searchET.setText("");
        AppUtils2.showKeyboard(searchET);
        searchListView.searchWord("");
    }

    private void editChanged() {
        // Trimmed text means input made only of spaces hides the clear icon and searches with an
        // empty query.
        String text = searchET.getText().toString().trim();
        if (StringManager.isEmpty(text)) {
            clearImage.setVisibility(View.INVISIBLE);
        } else {
            clearImage.setVisibility(View.VISIBLE);
        }
        searchListView.searchWord(text);
    }

    private void initNav() {
        searchNav.setTitleNoBack("");
        searchNav.bottomLine.setVisibility(View.VISIBLE);
        CustomerNavItem navItem = CustomerNavItem.createTextItem("取消", v -> ActivityStack.finishTop());
        searchNav.rightItems.add(navItem);
        searchNav.reloadItems();
    }

    private void searchTaped() {
        // Unlike editChanged, this text is not trimmed, so the lookup below uses it as typed.
        String text = searchET.getText().toString();

        if (StringManager.isEmpty(text)) {
            return;
        }

        if (StringManager.hasChinese(text)) {
            MyTool.showToast("请输入英文单词");
            return;
        }

        AppUtils2.hideKeyboard();

        // No suggestions listed: look the word up directly and open its detail page
        if (searchListView != null && searchListView.dataList != null && searchListView.dataList.size() == 0) {
            // The detail page opens only when the fetch returns a model; a null result shows
            // nothing to the user.
            WordInfoModel.getModel(text, model -> {
                if (model != null) {
                    WordDetailActivity.openWordDetail(text);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int tag = view.getId();
        // The clear image is the only view that registers this activity as its click listener.
        if (tag == R.id.clearImage) {
            clearTaped();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI(R.layout.activity_word_search);
        initNav();
        bindAction();

        // The keyboard request is posted on the nav view 300 ms after creation.
        searchNav.postDelayed(() -> {
            AppUtils2.showKeyboard(searchET);
        }, 300);

        AppInitManager.logEvent(AppInitManager.searchWordTap);

        // The input text, hint, search icon and input background all take their colors from the
        // theme that is current at creation.
        searchET.setTextColor(ColorTheme.getCurrent().textColor);
        searchET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        searchIcon.setColorFilter(ColorTheme.getCurrent().textColor);
        bgV.setInnerColor(ColorTheme.getCurrent().inputBgColor);
    }
}
