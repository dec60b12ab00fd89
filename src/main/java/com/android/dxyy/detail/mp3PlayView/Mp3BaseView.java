/*
 * Base for the bottom audio panels shown over a section. The static show() picks one of three
 * subclasses from the section's data. open() loads paragraphs, attaches the panel to the top
 * activity and slides it up. dismiss() stops playback, slides the panel down and detaches it. The
 * IntCallback listener receives the paragraph index being played, and -1 when the panel closes.
 * The static current reference lets releaseCurrent() reach the last panel shown, and subclasses
 * override open, release and dismiss, calling the base first.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;

import java.util.List;

public class Mp3BaseView extends BaseView {
    /**
     * Set only by show() and never reset in this class.
     */
    private static Mp3BaseView current;
    public SectionModel section;
    public List<ParagraphModel> paragraphs;

    public PlayMode type = PlayMode.isDevice;
    public int duration = 0;
    public String durationText = "00:00";
    /**
     * Position of the paragraph being played; stays -1 unless a subclass sets it.
     */
    public int index = -1;
    public boolean singleLoop = false;
    public boolean seeking = false;
    public boolean closed = false;
    public IntCallback listener;

    /**
     * No mp3 url gives isDevice, an url with stored lrc timing gives urlAndTime, and any other url
     * gives justUrl.
     */
    private static PlayMode getType(SectionModel section) {
        if (StringManager.isEmpty(section.getMp3_url()))
            return PlayMode.isDevice;
        if (SectionModel.hasLrcTime(section.getBook_id(), section.getSection_id()))
            return PlayMode.urlAndTime;
        return PlayMode.justUrl;
    }

    public static void show(SectionModel section, IntCallback listener) {
        // Returns without showing anything when the login check fails; the device branch below
        // also needs the VIP check to pass.
        if (!UserModel.forceLogin()) return;
        PlayMode t = getType(section);
        if (t == PlayMode.urlAndTime)
            current = new MiniPlayerView(ActivityStack.getTopActivity());
        else if (t == PlayMode.justUrl)
            current = new Mp3UrlView(ActivityStack.getTopActivity());
        else {
            if (!UserModel.forceVipWithSheet(true)) return;
            current = new Mp3DeviceView(ActivityStack.getTopActivity());
        }
        // listener and type are assigned before open() because open reads type to decide whether
        // to load paragraphs.
        current.listener = listener;
        current.type = t;
        current.open(section);
        ActivityStack.getTopActivity().bringLightViewTop();
    }

    public static void releaseCurrent() {
        if (current != null) {
            current.release();
        }
    }

    public Mp3BaseView(Context context) {
        super(context);
    }

    public int getCount() {
        if (paragraphs != null) {
            return paragraphs.size();
        }
        return 0;
    }

    public void dismiss() {
        closed = true;
        // listener must already be set; -1 is the signal that the panel has closed.
        listener.accept(-1);
        VoicePlayer.getInstance().stopAll();
        SectionPlayer.getInstance().release();
        // Slides the panel down by its own height over 250 ms; fillAfter keeps it off-screen until
        // onAnimationEnd detaches it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detachView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0..getCount()-1, so callers
     * check the range first.
     */
    public ParagraphModel getParagraph(int index) {
        if (paragraphs != null) {
            return paragraphs.get(index);
        }
        return null;
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // A settings tap closes with the animation and stops both players; removeMp3View only
        // reports -1 and detaches at once, leaving the players running.
        if (MessageEvent.settingTapNotify.equals(event.getFirstArg())) {
            dismiss();
        } else if (MessageEvent.removeMp3View.equals(event.getFirstArg())) {
            listener.accept(-1);
            detachView();
        }
    }

    public void detachView() {
        removeAllViews();
        // Children are always cleared, but the panel is removed from its parent only while a
        // PaperDetailActivity or BookDetailActivity is on the stack.
        BaseActivity activity = ActivityStack.getActivity("PaperDetailActivity");
        if (activity == null) {
            activity = ActivityStack.getActivity("BookDetailActivity");
        }
        if (activity != null && getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }

    public void open(SectionModel section) {
        MessageEvent.registerIfAbsent(this);
        this.section = section;
        closed = false;
        // justUrl panels play the whole mp3 and load no paragraphs; an empty book id means the
        // section belongs to a paper.
        if (type != PlayMode.justUrl) {
            if (StringManager.isEmpty(section.getBook_id())) {
                this.paragraphs = ParagraphModel.getPaperArray(section.getSection_id());
            } else {
                this.paragraphs = ParagraphModel.getBookArray(section.getBook_id(), section.getSection_id(), false);
            }
        }
        ActivityStack.getTopActivity().relativeBack.addView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 12 is ALIGN_PARENT_BOTTOM, so the
        // panel spans the width at the bottom of relativeBack.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(12);
        setLayoutParams(layoutParams);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    /**
     * Hook called by releaseCurrent; the base has nothing to free.
     */
    protected void release() {
    }
}
