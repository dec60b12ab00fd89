/*
 * Shows a daily sentence as a poster image, an English line with tappable words and an audio tag,
 * and its Chinese line. bindSentence splits the stored text and routes the English view's tap
 * callbacks back to this class. The class then recolors the tapped word through the shared
 * spannable. Tapping the poster passes its URL to SGMBrowser.showImage.
 */
package com.android.dxyy.tab0.daySentence;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.DaySentenceModel;

public class DaySentenceHeader extends BaseView implements TextViewCallback {

    @BindView(R.id.posterImage)ImageView posterImage;
    @BindView(R.id.enTV) SGMTextView enTV;
    @BindView(R.id.cnTV) TextView cnTV;
    @BindView(R.id.lineView) View lineView;

    private DaySentenceModel sentence;
    private TappableSpannable spanText;

    public DaySentenceHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.day_sentence_header);

        // The height is the short side minus 30 dp, converted to pixels and multiplied by 0.6. A
        // 360 dp side gives 330 dp, which at 3 px per dp is 990 px, so 594 px.
        int imageHeight = (int)(AppUtils2.dpToPx(AppUtils2.getShortSideDp()-30) * 0.6);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams)posterImage.getLayoutParams();
        imageParams.height = imageHeight;
        posterImage.setLayoutParams(imageParams);
        posterImage.setOnClickListener(this);

        enTV.initCopyPopup();

        // Theme colors are read only here, at construction.
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        enTV.textView.setTextColor(ColorTheme.getCurrent().textColor);
        cnTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.posterImage) {
            SGMBrowser.showImage(sentence.getImg_url());
        }
    }

    public void bindSentence(DaySentenceModel model) {
        sentence = model;
        OssManager.loadImageWithGifCheck(posterImage, model.getImg_url());

        // The first line is the English text and the second the Chinese. Extra lines are ignored,
        // and fewer than two lines shows a failure toast and closes the top activity.
        String[] sa = model.getSentence().split("\n");
        if (sa.length >= 2) {
            spanText = new TappableSpannable(sa[0] + TappableSpannable.audioTag);
            enTV.setSpanString(spanText);
            enTV.setTapListener(this);

            cnTV.setText(sa[1]);
        }
        else {
            MyTool.showToast("请求失败");
            ActivityStack.finishTop();
        }
    }

    @Override public void sheetDismissed(RangeModel rangeModel, String targetWord, SGMTextView tv) {
        // Dismissing the word sheet paints the range black again, undoing the blue from wordTaped,
        // and hands the updated spannable back to the view.
        spanText.colorRange(rangeModel, ContextCompat.getColor(mContext, R.color.black));
        tv.setSpanString(spanText);
    }

    @Override public void wordTaped(RangeModel rangeModel, String targetWord, SGMTextView tv) {
        spanText.colorRange(rangeModel, ContextCompat.getColor(mContext, R.color.blue));
        tv.setSpanString(spanText);
    }

    @Override public void longTaped(SGMTextView tv) {

    }
}
