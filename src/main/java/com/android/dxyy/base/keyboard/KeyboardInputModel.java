/*
 * Holds the settings and text of one comment input: a comment type, the text, label, content,
 * translation, note and extra strings, on/off switches for send, voice, emoji, photo and GIF
 * input, a hint, a tip and a submit callback. Each of the four constructors fills a different
 * subset of these fields. Only the constructor that takes a callback turns the switches on. The
 * other three leave every switch false and the listener null. Most string getters turn null into
 * an empty string so callers can use the result directly, while the tip and hint getters return
 * null as it is.
 */
package com.android.dxyy.base.keyboard;

import com.android.dxyy.comment.CommentType;

public class KeyboardInputModel {
    private String text;
    private String label;
    /**
     * Returns an empty string for a label that was never set or was set to null; getContent,
     * getTranslation, getNote, getExtra and getText follow the same rule.
     */
    public String getLabel() {
        return label == null ? "" : label;
    }

    private String content;
    public String getContent() {
        return content == null ? "" : content;
    }
    private String translation;
    public String getTranslation() {
        return translation == null ? "" : translation;
    }

    private String note;
    public String getNote() {
        return note == null ? "" : note;
    }

    private String extra;
    public String getExtra() {
        return extra == null ? "" : extra;
    }


    private String tip;

    /**
     * Unlike the other string getters, this returns the stored value unchanged, so it is null for
     * a model built by the four- or seven-argument constructor until setTip is called.
     */
    public String getTip() {
        return tip;
    }

    /**
     * All five switches are false by default; only the callback constructor sets them true, and
     * otherwise only the setters change them.
     */
    private boolean sendEnabled;
    private boolean voiceEnabled;
    private boolean emojiEnabled;
    private boolean photoEnabled;
    private boolean gifEnabled;

    private String hint;
    private CommentType commentType;

    public String getText() {
        return text == null ? "" : text;
    }

    public InputSubmitListener getListener() {
        return listener;
    }

    /**
     * Null unless it was passed to the callback constructor or set through setListener.
     */
    private InputSubmitListener listener;
    public interface InputSubmitListener {
        void submit(String text, String encLabel);

    }

    public CommentType getCommentType() {
        return commentType;
    }

    /**
     * Returns null when no hint was set; no constructor sets one.
     */
    public String getHint() {
        return hint;
    }

    public boolean isPhotoEnabled() {
        return photoEnabled;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public boolean isEmojiEnabled() {
        return emojiEnabled;
    }

    public boolean isGifEnabled() {
        return gifEnabled;
    }

    /**
     * 启用所有输入组件
     * @param commentType 评论类型
     * @param listener 提交回调
     */
    public KeyboardInputModel(CommentType commentType, InputSubmitListener listener) {
        this.commentType = commentType;
        this.listener = listener;
        this.sendEnabled = true;
        this.voiceEnabled = true;
        this.emojiEnabled = true;
        this.photoEnabled = true;
        this.gifEnabled = true;
        // Text, label and the other string fields stay null here, so their getters return empty
        // strings, while the tip starts with a fixed prompt.
        this.tip = " 请输入要翻译的内容";
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setListener(InputSubmitListener listener) {
        this.listener = listener;
    }

    public void setCommentType(CommentType commentType) {
        this.commentType = commentType;
    }

    public void setPhotoEnabled(boolean photoEnabled) {
        this.photoEnabled = photoEnabled;
    }

    public void setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public void setEmojiEnabled(boolean emojiEnabled) {
        this.emojiEnabled = emojiEnabled;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setGifEnabled(boolean gifEnabled) {
        this.gifEnabled = gifEnabled;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

/**
 * @param commentType 评论模式
 * @param text 文字内容
 * @param label 标签
 * @param content 内容
 */
    public KeyboardInputModel(CommentType commentType, String text, String label, String content) {
        // Switches stay false and the listener stays null, so a model built this way has every
        // input component off unless the setters turn them on.
        this.commentType = commentType;
        this.text = text;
        this.label = label;
        this.content = content;
    }

    /**
     * @param commentType 评论模式
     * @param text 文字内容
     * @param label 标签
     * @param content 内容
     * @param translation 翻译的结果文字
     * @param note 记录的文字
     * @param extra 额外字段
     */
    public KeyboardInputModel(CommentType commentType, String text, String label, String content, String translation, String note, String extra) {
        // Same as the four-argument form with three more strings; tip and hint remain null.
        this.commentType = commentType;
        this.text = text;
        this.label = label;
        this.content = content;
        this.translation = translation;
        this.note = note;
        this.extra = extra;
    }

    /**
     * 私信模式
     * @param label 标签
     * @param tip 提示
     */
    public KeyboardInputModel(String label, String tip) {
        // The comment type is fixed to SiXin; the switches stay false and the text, content and
        // listener stay null.
        this.commentType = CommentType.SiXin;
        this.label = label;
        this.tip = tip;
    }
}
