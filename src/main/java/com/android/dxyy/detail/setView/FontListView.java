/*
 * Lists every FontStyle as a selectable row and stores the user's choice. The constructor builds
 * one FontModel per FontStyle, flags the one whose code matches FontStyle.getCurrent(), and hands
 * the list to refresh. A tap saves the tapped style's code, posts a style change event and moves
 * the flag to the tapped row. refreshCell then draws each row's sample sentence in that style's
 * own typeface and colors it by the flag.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class FontListView extends BaseListView {
    public FontListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FontStyle codeFont = FontStyle.getCurrent();
        List<FontModel> modelList = new ArrayList<>();
        for (FontStyle font : FontStyle.values()){
            FontModel fontModel = new FontModel(font);
            // Rows are matched to the current style by equal code strings, not by enum identity.
            if (fontModel.getFontType().getCode().equals(codeFont.getCode())){
                fontModel.setSelected(true);
            }
            modelList.add(fontModel);
        }
        this.refresh(modelList);
    }

    @Override
    public void cellTaped(int position) {
        FontModel fontModel = (FontModel) getItem(position);
        // The code is written before mainStyleNotify is posted, so listeners that read EnFontKey
        // on that event see the new font.
        LocalManager.setString(LocalManager.EnFontKey, fontModel.getFontType().getCode());
        MessageEvent.postKey(MessageEvent.mainStyleNotify);

        // The flag is cleared on every model before it is set on the tapped one, so afterwards
        // exactly one row is flagged, even if none was before.
        for (int i = 0; i < dataList.size(); i++) {
            FontModel otherModel = (FontModel) dataList.get(i);
            otherModel.setSelected(false);
        }
        fontModel.setSelected(true);
        // The rows are redrawn so refreshCell applies the new colors to both the old and the new
        // selection.
        reloadData();
    }

    @Override
    public void refreshCell(View cellView, int position) {
        TextView titleTV = ViewFinder.findView(cellView, R.id.titleTV);

        FontModel fontModel = (FontModel) getItem(position);

        titleTV.setText(fontModel.getFontType().getSentence());
        titleTV.setTypeface(fontModel.getFontType().getTypeface());

        if (fontModel.isSelected){
            titleTV.setTextColor(Color.parseColor("#0166FF"));
        } else {
            titleTV.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * FontModel pairs one FontStyle with a selected flag. The flag lives only in this list; the
     * stored choice is the code saved under EnFontKey.
     */
    private static class FontModel extends BaseModel {
        private FontStyle fontType;
        private boolean isSelected;

        public FontModel(FontStyle fontType) {
            this.fontType = fontType;
        }

        public FontStyle getFontType() {
            return fontType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setFontType(FontStyle fontType) {
            this.fontType = fontType;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
