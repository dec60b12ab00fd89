/*
 * Composer bar that inflates input_view, binds its parts and sends emoji taps from the footer into
 * the edit text. Tapping seeLayout flips the only-self-see flag stored in UserModel and updates
 * its check icon. switchFooter shows one footer panel at a time and, for voice, halts other
 * playback. setReplyHint shows the reply target taken from KeyboardInputModel's extra.
 */
package com.android.dxyy.base.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.UserModel;

public class InputView extends BaseView {
	public TextView hintText;
	public EmojiEditText editText;
	public ImageView voiceImage;
	public ImageView emojiImage;
	public ImageView gifImage;
	public ImageView photoImage;
	public TextView sendText;
	public InputFooter footerView;
	
	public TextView addressText;
	public ImageView addressImage;
	public ImageView cameraImage;
	
	public LinearLayout seeLayout;
	public ImageView seeImage;
	public TextView seeText;
	
	
	public InputView(Context context) {
		super(context);
		// Both constructors go through initViews, so the fields are bound whichever one the
		// framework uses.
		initViews();
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void bindViews() {
		
		hintText = (TextView) findViewById(R.id.hintTV);
		
		editText = (EmojiEditText) findViewById(R.id.editTV);
		
		emojiImage = (ImageView) findViewById(R.id.emojiImage);
		voiceImage = (ImageView) findViewById(R.id.voiceImage);
		gifImage = (ImageView) findViewById(R.id.gifImage);
		photoImage = (ImageView) findViewById(R.id.photoImage);
		sendText = (TextView) findViewById(R.id.sendTV);
		
		footerView = (InputFooter) findViewById(R.id.footerView);
		
		
		addressText = (TextView) findViewById(R.id.addressTV);
		addressImage = (ImageView) findViewById(R.id.addressImage);
		cameraImage = (ImageView) findViewById(R.id.cameraImage);
		
		seeLayout = (LinearLayout) findViewById(R.id.seeLayout);
		seeImage = (ImageView) findViewById(R.id.seeImage);
		seeText = (TextView) findViewById(R.id.seeTV);
		// Only seeLayout is given this view as its click listener here, so onClick handles just
		// that id.
		seeLayout.setOnClickListener(this);
		
		
		// An emoji tapped in the footer is inserted at the edit text's cursor.
		footerView.emojiView.setTapCallback((emoji) -> insertIntoEditor(emoji));
	}
	
	private void initViews() {
		initUI(R.layout.input_view);
		bindViews();
	}
	
	private void insertIntoEditor(String emoji) {
		editText.insertEmojiString(emoji);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		switch(viewId) {
		case R.id.seeLayout:
			// Flips the stored value, not the icon's state, then updates the icon and saves the
			// new value.
			boolean onlySelfSee = !UserModel.isOnlySelfSee();
			setOnlySelfSee(onlySelfSee);
			UserModel.setOnlySelfSee(onlySelfSee);
			break;
		
		}
	}
	
	public void setOnlySelfSee(boolean onlySelfSee) {
		// Every call also makes seeLayout visible.
		seeLayout.setVisibility(View.VISIBLE);
		if(onlySelfSee) {
			seeImage.setImageResource(R.drawable.checked);
		} else {
			seeImage.setImageResource(R.drawable.uncheck);
		}
	}
	

	public void setReplyHint(KeyboardInputModel inputModel) {
		if(StringManager.isEmpty(inputModel.getExtra())) {
			// An empty extra clears any hint left from an earlier reply.
			hintText.setText("");
		} else {
			// For example, extra "abc" shows "回复  abc", with two spaces.
			hintText.setText("回复  " + inputModel.getExtra());
		}
	}
	
	public void switchFooter(InputFooter.FooterType footerType) {
		// All four panels are hidden first, so at most one is visible afterward; NONE leaves them
		// all hidden.
		footerView.emojiView.setVisibility(View.GONE);
		footerView.voiceView.setVisibility(View.GONE);
		footerView.gifView.setVisibility(View.GONE);
		footerView.photoView.setVisibility(View.GONE);
		
		if(footerType == InputFooter.FooterType.EMOJI) {
			footerView.emojiView.setVisibility(View.VISIBLE);
		} else if(footerType == InputFooter.FooterType.VOICE) {
			footerView.voiceView.setVisibility(View.VISIBLE);
			// The voice buttons are refreshed each time the panel opens.
			footerView.voiceView.refreshButtons();
			
			// Opening voice also pauses SectionPlayer and stops WordTingPlayer; the other panels
			// leave playback alone.
			SectionPlayer.getInstance().pause();
			WordTingPlayer.stop();
		} else if(footerType == InputFooter.FooterType.GIF) {
			footerView.gifView.setVisibility(View.VISIBLE);
			// onShow runs after the GIF panel is made visible.
			footerView.gifView.onShow();
		} else if(footerType == InputFooter.FooterType.PHOTO) {
			footerView.photoView.setVisibility(View.VISIBLE);
		}
	}
}
