/*
 * Displays the English reference text of one paragraph above the comment list and lets the user
 * translate it. bindParam fetches the text through CommentModel. If the text is empty, it closes
 * the top activity; otherwise it renders the text as a tappable span with audio and translate tags
 * appended. The span's footer callback, accept, sends the whole span text to TransFooterSheet,
 * while word taps and sheet dismissal recolour the tapped range.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

public class JvZiJieXiHeaderView extends BaseView implements TextViewCallback, QuadCallback {

    private View lineView;
    private SGMTextView textView;

    public JvZiJieXiHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.jvzi_jiexi_header_layout);

        this.lineView = findViewById(R.id.lineV);
        this.textView = (SGMTextView) findViewById(R.id.sgmTextView);
        this.textView.setTapListener(this);
        this.textView.initCopyPopup();

        this.lineView.setBackgroundColor(ColorTheme.getCurrent().overlayColor);

        this.textView.textView.setTextColor(ColorTheme.getCurrent().accentColor);
    }

    private TappableSpannable spanText;

    private void showReference(String text) {
        this.spanText = new TappableSpannable(text + TappableSpannable.audioTag + TappableSpannable.translateTag);
        this.spanText.setFooterCallback(this);
        this.spanText.setHighlightColor(ColorTheme.getCurrent().accentColor);
        this.textView.setSpanString(this.spanText);
    }

    public void bindParam(CommentListParam param) {

        CommentModel model = new CommentModel();
        String text = model.getReferenceEn(param.getBookId(), param.getSectionId(), param.getParagraphId());
        // An empty text ends with a failure toast and finishTop, which closes whatever activity is
        // on top of the stack.
        if (StringManager.isEmpty(text)) {
            MyTool.showToast("请求失败");
            ActivityStack.finishTop();
        } else {
            this.showReference(text);
        }
    }

    @Override
    public void accept(int index, String word, String callbackId, String arg) {
        // spanText is set only by showReference, so a footer tap before bindParam succeeds does
        // nothing. The tapped index and word are ignored; the full text is translated.
        if (this.spanText == null) return;
        TransFooterSheet.translate(this.spanText.text);
    }

    @Override
    public void sheetDismissed(RangeModel model, String callbackId, SGMTextView textView) {
        // Dismissal returns the range to the accent colour that wordTaped replaced with the
        // selected colour.
        textView.setRangeColor(model, ColorTheme.getCurrent().accentColor);
    }

    @Override
    public void wordTaped(RangeModel model, String callbackId, SGMTextView textView) {
        textView.setRangeColor(model, ColorTheme.getCurrent().selectedColor);
    }

    @Override
    public void longTaped(SGMTextView textView) {
    }

}
