/*
 * Edit box for the user's own note on a word. Each change is saved locally, trimmed, by word.
 * refreshModel sets the word and loads the saved note. Detaching from the window asks the model to
 * check the word's note for an update. Text set by code, such as the server message from the
 * container, fires the watcher too and is saved the same way.
 */
package com.android.dxyy.detail.word.detail.biji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordBijiModel;
import com.android.dxyy.model.WordInfoModel;

public class WordDetailBiJiHeader extends BaseView{
    private WordInfoModel wordInfo;
    @BindView(R.id.editTV) EditText editTV;
    @BindView(R.id.backV) LinearLayout backV;

    /**
     * Run through CallbackRunnable by showKeyboardLater; the text argument is not read.
     */
    private void showKeyboard(String text){
        AppUtils2.showKeyboard(editTV);
    }

    public void setEditText(String text){
        // Empty text is ignored, so the field is never cleared this way.
        if(!StringManager.isEmpty(text)){
            editTV.setText(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The check runs before super detaches the view, using the last word that was set.
        WordBijiModel.checkUpdate(wordInfo.getWord());
        super.onDetachedFromWindow();
    }

    public WordDetailBiJiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.word_detail_biji_view);
        backV.setOnClickListener(this);
        editTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including setText calls from refreshModel and
                // setEditText, so wordInfo must already be set.
                WordBijiModel.saveBiJi(wordInfo.getWord(), s.toString().trim());
            }
        });
    }

    public void showKeyboardLater(){
        // Waits 200 ms before opening the keyboard.
        postDelayed(new CallbackRunnable(this::showKeyboard), 200);
    }

    public void refreshModel(WordInfoModel wordInfo) {
        // wordInfo is set first because the setText on the next line fires the watcher, which
        // reads it.
        this.wordInfo = wordInfo;
        editTV.setText(WordBijiModel.getBiJi(wordInfo.getWord()).getBiji());
    }

    @Override
    public void onClick(View v) {
        // backV is the only view that has this listener, so this branch is the only one that runs.
        switch (v.getId()){
            case R.id.backV:
                AppUtils2.hideKeyboard();
                break;
        }
    }
}
