/*
 * An EditText that keeps emoji rendered by rebuilding its whole text through
 * StringManager.getEmojiSpannableString. This happens after each programmatic emoji insert and
 * after each paste. The cursor is then put back where the user expects it.
 */
package com.android.dxyy.base.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;

import com.android.dxyy.manager.StringManager;

@SuppressLint("AppCompatCustomView")
public class EmojiEditText extends EditText {
    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setEmojiString(String emojiString){
        SpannableString spannableString = StringManager.getEmojiSpannableString(emojiString);
        setText(spannableString);
        // Puts the cursor at the end, using the plain string's length.
        setSelection(emojiString.length());
    }

    public void insertEmojiString(String emojiString) {
        if(StringManager.isEmpty(emojiString)) {
            return;
        }

        Editable editable = getText();
        // Inserts at the selection start; a selected range is not replaced, and the emoji lands
        // before it.
        int index = getSelectionStart();
        editable.insert(index, emojiString);
        String text = editable.toString();

        SpannableString spannableString = StringManager.getEmojiSpannableString(text);
        // The whole text is rebuilt, so emoji that were already there get their spans re-created
        // too.
        setText(spannableString);
        // The cursor goes just after the inserted text, e.g. index 3 plus a 4-char emoji code
        // gives 7.
        setSelection(index + emojiString.length());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Super runs first so the pasted text is already in place before re-rendering; its result
        // is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id){
            case android.R.id.paste:
                // re-render pasted text so emoji codes show as images
                setEmojiString(getText().toString());
                break;
        }
        return consumed;
    }
}
