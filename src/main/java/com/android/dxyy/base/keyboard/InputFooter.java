/*
 * Inflates input_footer_layout and exposes its emoji, GIF, voice and photo panels as public
 * fields, so InputView can show one at a time. FooterType names the panel to show.
 */
package com.android.dxyy.base.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.footer.InputFooterGif;
import com.android.dxyy.base.keyboard.footer.InputFooterPhoto;
import com.android.dxyy.base.keyboard.footer.InputFooterVoice;
import com.android.dxyy.base.keyboard.footer.emoji.EmojiGrideView;

public class InputFooter extends BaseView {
	public enum FooterType {
		/**
		 * NONE matches no branch in InputView.switchFooter, so all panels stay hidden.
		 */
		NONE, EMOJI, VOICE, GIF, PHOTO;
	}
	
	public EmojiGrideView emojiView;
	public InputFooterGif gifView;
	public InputFooterVoice voiceView;
	public InputFooterPhoto photoView;
	
	public InputFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(R.layout.input_footer_layout);

		// These lookups need initUI to have inflated the layout first; a view of another type
		// under these ids would fail the cast.
		emojiView = (EmojiGrideView) findViewById(R.id.emojiView);
		gifView = (InputFooterGif) findViewById(R.id.gifView);
		voiceView = (InputFooterVoice) findViewById(R.id.voiceView);
		photoView = (InputFooterPhoto) findViewById(R.id.photoView);
		
	}
}
