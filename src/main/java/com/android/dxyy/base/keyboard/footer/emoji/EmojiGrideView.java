/*
 * Grid of emoji images built from 147 EmojiItemModel entries named "_1_" through "_147_". Each
 * cell looks up its drawable when it is drawn. A tap passes that cell's name string to
 * tapCallback. The context-only constructor gives the base grid the cell layout and the values 7
 * and 5, while the attribute constructor leaves those to the base class.
 */
package com.android.dxyy.base.keyboard.footer.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.dxyy.R;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.listView.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class EmojiGrideView extends BaseGrideView<EmojiItemModel> {
    private List<EmojiItemModel> emojiList;

    public EmojiGrideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        emojiList= new ArrayList<>();
        loadEmojis();

    }

    public EmojiGrideView(Context context) {
        super(context, R.layout.emoji_gride_cell, 7, 5);

        emojiList= new ArrayList<>();

        loadEmojis();
    }

    private void loadEmojis() {
        // The loop includes both ends, so the first name is "_1_" and the last is "_147_".
        for (int i = 1; i <= 147; i++) {
            EmojiItemModel model = EmojiItemModel.init("_" + i + "_");

            emojiList.add(model);

        }
        refresh(emojiList);
    }

    @Override
    public void cellTaped(int position) {
        // A tap does nothing when no callback is set.
        if(tapCallback != null) {
            EmojiItemModel emojiItemModel = (EmojiItemModel) getItem(position);
            tapCallback.accept(emojiItemModel.getImageStr());
        }
    }

    @Override
    public void refreshCell(View convertView, int position) {
        EmojiItemModel model = (EmojiItemModel)getItem(position);
        ImageView imageView = ViewFinder.find(convertView, R.id.imageView);
        // getImageSource resolves the resource id the first time this item is drawn and reuses it
        // after that.
        imageView.setImageResource(model.getImageSource());
    }
}
