/*
 * Bottom bar of a reading screen with six tappable buttons. Each tap is turned into a FooterAction
 * and passed to the one listener set with setFooterListener, and three of the buttons require
 * login before they fire. The bar also tracks an English/Chinese mode: updateForSection decides it
 * from the section and the user, and a translation-success event switches it on and saves it.
 * applyTheme tints the background, the divider and the icons from a ColorScheme.
 */
package com.android.dxyy.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;

public class DetailFooter extends BaseView {

    /**
     * These fields are assigned by DetailFooter_ViewBinding. The constructor uses them right after
     * initUI, so they must be bound by then.
     */
    @BindView(R.id.pinLunLayout)
    public LinearLayout pinLunLayout;
    @BindView(R.id.kouYuLayout)
    public LinearLayout kouYuLayout;
    @BindView(R.id.wordLayout)
    public LinearLayout wordLayout;
    @BindView(R.id.tingLiLayout)
    public LinearLayout tingLiLayout;
    @BindView(R.id.encnLayout)
    public LinearLayout encnLayout;
    @BindView(R.id.settingLayout)
    public LinearLayout settingLayout;
    @BindView(R.id.pinLunImage)
    ImageView pinLunImage;
    @BindView(R.id.kouYuImage)
    ImageView kouYuImage;
    @BindView(R.id.wordImage)
    ImageView wordImage;
    @BindView(R.id.tingLiImage)
    ImageView tingLiImage;
    @BindView(R.id.encnImageView)
    ImageView encnImageView;
    @BindView(R.id.settingImageView)
    ImageView settingImageView;
    @BindView(R.id.lineView)
    View lineView;

    /**
     * The only receiver of actions. While it is null, taps do nothing beyond the login check.
     */
    private FooterListener listener;

    /**
     * Each constant's label matches its name. setLabel can change it, and because enum constants
     * are shared, a change is seen everywhere.
     */
    public enum FooterAction {
        PinLun("PinLun"),
        KouYu("KouYu"),
        Word("Word"),
        TingLi("TingLi"),
        EnCn("EnCn"),
        Setting("Setting");

        public String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        private String label;

        FooterAction(String label) {
            this.label = label;
        }
    }

    public DetailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.paper_detail_footer);

        pinLunLayout.setOnClickListener(this);
        kouYuLayout.setOnClickListener(this);
        wordLayout.setOnClickListener(this);
        tingLiLayout.setOnClickListener(this);
        encnLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        // Registers for MessageEvent so that receiveMessageEvent gets the translation notice.
        MessageEvent.registerIfAbsent(this);

        // Starts with the theme returned by ColorScheme.choose().
        applyTheme(ColorScheme.choose());
    }

    public interface FooterListener {
        void onFooterAction(DetailFooter.FooterAction action);
    }

    public void setFooterListener(FooterListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on kouYu, word and tingLi stop here if forceLogin returns false. The other three
        // buttons fire without login.
        if ((id == R.id.kouYuLayout || id == R.id.wordLayout)
                || id == R.id.tingLiLayout) {
            if (!UserModel.forceLogin()) {
                return;
            }
        }

        if (this.listener != null) {
            if (id == R.id.pinLunLayout) {
                this.listener.onFooterAction(FooterAction.PinLun);
            } else if (id == R.id.kouYuLayout) {
                this.listener.onFooterAction(FooterAction.KouYu);
            } else if (id == R.id.wordLayout) {
                this.listener.onFooterAction(FooterAction.Word);
            } else if (id == R.id.tingLiLayout) {
                this.listener.onFooterAction(FooterAction.TingLi);
            } else if (id == R.id.encnLayout) {
                this.listener.onFooterAction(FooterAction.EnCn);
            } else if (id == R.id.settingLayout) {
                this.listener.onFooterAction(FooterAction.Setting);
            }
        }
    }

    public void applyTheme(ColorScheme colorScheme) {
        setBackgroundColor(colorScheme.getBackgroundColor());
        lineView.setBackgroundColor(colorScheme.getOverlayColor());

        // One text color tints all six icons.
        int template = colorScheme.getTextColor();
        pinLunImage.setColorFilter(template);
        kouYuImage.setColorFilter(template);
        wordImage.setColorFilter(template);
        tingLiImage.setColorFilter(template);
        encnImageView.setColorFilter(template);
        settingImageView.setColorFilter(template);
    }

    public void updateForSection(SectionModel detailModel) {
        // Non-bilingual sections get englishMode false. Bilingual sections with a non-empty book
        // id also get false for a non-VIP user. Otherwise the saved EnCnKey value is used,
        // defaulting to true, so a bilingual section with an empty book id uses the saved choice
        // even for non-VIP users. None of these branches writes the saved value.
        if(detailModel.isShuangyu()) {
            if (!StringManager.isEmpty(detailModel.getBook_id())
                    && !UserModel.isVip()){
                this.setEnglish(false, false);
            } else {
                this.setEnglish(LocalManager.getBoolean(LocalManager.EnCnKey,true),false);
            }
        } else {
            this.setEnglish(false, false);
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        // Only transPaperSuccessNotify is handled. It turns English mode on and saves that choice.
        if (MessageEvent.transPaperSuccessNotify.equals(messageEvent.getFirstArg())) {
            this.setEnglish(true,true);
        }
    }

    /**
     * Starts true until updateForSection or the event replaces it.
     */
    public boolean englishMode = true;
    /**
     * Updates the mode and its icon. record decides whether the choice is also saved under
     * EnCnKey, where later updateForSection calls read it.
     */
    public void setEnglish(boolean value,boolean record) {
        this.englishMode = value;
        if (this.englishMode) {
            encnImageView.setImageResource(R.drawable.en);
        } else {
            encnImageView.setImageResource(R.drawable.cn);
        }
        if(record){
            LocalManager.setBoolean(LocalManager.EnCnKey, value);
        }
    }
}
