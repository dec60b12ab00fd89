/*
 * Holds one comment, either a top-level entry or a reply kept in answerList, and builds these
 * models from server JSON. getModelList reads each array element's commonModel, attaches the paper
 * section, book and book section sent beside it, and then saveToLocal writes those related models
 * to local storage on a background thread. Getters for related data (book, sections, images,
 * voice, emoji text, English reference, praise flag) fill their fields on first use from local
 * lookups and keep the result. Once such a value is stored, later changes to the ids or the
 * message do not refresh it. getJsonModel gives a reduced copy holding only the identifying
 * fields.
 */
package com.android.dxyy.model;

import android.text.SpannableString;

import com.amap.api.location.AMapLocation;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentModel {
    private String appId;
    private String commentId, userId, toUserId, bookId, sectionId, paragraphId;
    private String commentMessage, commentImage, commentVoice, commentLocationText, commentAddress, createTime, parentCommentId;
    private double commentLatitude, commentLongitude;
    /**
     * commentType is compared against CommentType codes in getReferenceEn, which only looks up a
     * reference for the PaperJvZi and BookJvZi codes.
     */
    private int commentType, paperType, voiceSecond;
    private int praiseNum;//点赞数量
    private int alertNum;
    private boolean zhiDing;
    private List<CommentModel> answerList;//二级评论
    private int state, hidden;//状态，是否被隐藏
    //临时数据
    private SpannableString emojiString;
    private List<String> imageList;
    private VoiceItemModel voiceItemModel;
    private BookModel bookModel;
    /**
     * Both section fields are SectionModel, but each is filled by a different SectionModel lookup:
     * book sections by book and section id, paper sections by section id alone.
     */
    private SectionModel bookSectionModel;
    private SectionModel paperSectionModel;
    private String toUserName;//回复的用户名
    private String name, header;

    /**
     * Returns null for a null or empty array, and also when any element throws, for example when a
     * key is absent, because JSONObject.getString throws for missing keys. In that case the whole
     * list is discarded, not just that element. Elements whose commonModel gives a null model are
     * skipped, so 3 elements with one null model yield a list of 2.
     */
    public static List<CommentModel> getModelList(JSONArray modelArray) {
        try {
            if (modelArray != null && modelArray.length() > 0) {
                List<CommentModel> list = new ArrayList<>();
                for (int i = 0; i < modelArray.length(); i++) {
                    JSONObject modelObject = modelArray.getJSONObject(i);
                    CommentModel model = StringManager.getModel(CommentModel.class, modelObject.getString("commonModel"));
                    if (model != null) {
                        // The three related models come from sibling keys of commonModel in the
                        // same element, so getters later return them without a local lookup.
                        model.paperSectionModel = StringManager.getModel(SectionModel.class, modelObject.getString("paperModel"));
                        model.bookModel = StringManager.getModel(BookModel.class, modelObject.getString("bookModel"));
                        model.bookSectionModel = StringManager.getModel(SectionModel.class, modelObject.getString("bookSectionModel"));
                        list.add(model);
                    }
                }
                // The save starts in the background before the list is returned, so the caller
                // gets the list without waiting for the database writes.
                saveToLocal(list);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each related model is wrapped in a one-item list because the save methods take lists, and
     * each is saved with a null second argument. A model with none of the three related objects
     * writes nothing.
     */
    private static void saveToLocal(List<CommentModel> list) {
        if (list != null && list.size() > 0) {
            AppUtils2.runInBackground(s -> {
                for (CommentModel model : list) {
                    if (model.paperSectionModel != null) {
                        List<SectionModel> localList = new ArrayList<>();
                        localList.add(model.paperSectionModel);
                        SectionModel.savePaperSection(localList, null);
                    }
                    if (model.bookModel != null) {
                        List<BookModel> localList = new ArrayList<>();
                        localList.add(model.bookModel);
                        BookModel.saveToLocal(localList, null);
                    }
                    if (model.bookSectionModel != null) {
                        List<SectionModel> localList = new ArrayList<>();
                        localList.add(model.bookSectionModel);
                        SectionModel.saveBookSection(localList, null);
                    }
                }
            });
        }
    }

    public int getAlertNum() {
        return alertNum;
    }

    /**
     * Never returns null: the empty list it creates is stored, so items a caller adds stay on this
     * model.
     */
    public List<CommentModel> getAnswerList() {
        if (answerList == null) {
            answerList = new ArrayList<>();
        }
        return answerList;
    }

    public String getAppId() {
        return appId;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Falls back to a local lookup by bookId when the JSON did not supply a book; a null result is
     * not stored, so the next call looks it up again.
     */
    public BookModel getBookModel() {
        if (bookModel == null) {
            bookModel = BookModel.getModel(getBookId(), false);
        }
        return bookModel;
    }

    /**
     * Same lazy pattern as getBookModel, keyed by both bookId and sectionId.
     */
    public SectionModel getBookSectionModel() {
        if (bookSectionModel == null) {
            bookSectionModel = SectionModel.getBookSectionModel(getBookId(), getSectionId());
        }
        return bookSectionModel;
    }

    public String getCommentAddress() {
        return commentAddress;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public double getCommentLatitude() {
        return commentLatitude;
    }

    public String getCommentLocationText() {
        return commentLocationText;
    }

    public double getCommentLongitude() {
        return commentLongitude;
    }

    public String getCommentMessage() {
        return commentMessage;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCommentVoice() {
        return commentVoice;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Built once from commentMessage; calling setCommentMessage afterwards does not change the
     * cached span.
     */
    public SpannableString getEmojiString() {
        if (emojiString == null) {
            emojiString = StringManager.getEmojiSpannableString(getCommentMessage());
        }
        return emojiString;
    }

    public String getHeader() {
        return header;
    }

    public int getHidden() {
        return hidden;
    }

    /**
     * Filled from the commentImage string via StringManager.getList with String[].class and then
     * kept, so setCommentImage later has no effect on it.
     */
    public List<String> getImageList() {
        if (imageList == null) {
            imageList = StringManager.getList(String[].class, getCommentImage());
        }
        return imageList;
    }

    /**
     * Copies only app id, type and the comment, parent, user, target user, book, section and
     * paragraph ids into a new model. Message, media, location, counts and cached objects stay at
     * their defaults.
     */
    public CommentModel getJsonModel() {
        CommentModel model = new CommentModel();
        model.setAppId(getAppId());
        model.setCommentType(getCommentType());
        model.setCommentId(getCommentId());
        model.setParentCommentId(getParentCommentId());
        model.setUserId(getUserId());
        model.setToUserId(getToUserId());
        model.setBookId(getBookId());
        model.setSectionId(getSectionId());
        model.setParagraphId(getParagraphId());
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * Paper sections are looked up by section id only, unlike book sections.
     */
    public SectionModel getPaperSectionModel() {
        if (paperSectionModel == null) {
            paperSectionModel = SectionModel.getPaperSectionModel(getSectionId());
        }
        return paperSectionModel;
    }

    public int getPaperType() {
        return paperType;
    }

    public String getParagraphId() {
        return paragraphId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Gives "" for every comment type other than PaperJvZi and BookJvZi; for those two it
     * delegates with this comment's own ids.
     */
    public String getReferenceEn() {
        String en;
        if (commentType == CommentType.PaperJvZi.getCode() || commentType == CommentType.BookJvZi.getCode()) {
            en = getReferenceEn(getBookId(), getSectionId(), getParagraphId());
        } else {
            en = "";
        }
        return en;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getState() {
        return state;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Built once from commentVoice and voiceSecond; later setter calls do not rebuild it.
     */
    public VoiceItemModel getVoiceItemModel() {
        if (voiceItemModel == null) {
            voiceItemModel = new VoiceItemModel(getCommentVoice(), getVoiceSecond());
        }
        return voiceItemModel;
    }

    public int getVoiceSecond() {
        return voiceSecond;
    }

    /**
     * The first call asks PraiseModel.hasPraised for this commentId and sets checkedPraise. Both
     * flags are public, so setting checkedPraise back to false makes the next call query again.
     */
    public boolean hasPraised() {
        if (!checkedPraise) {
            checkedPraise = true;
            hasPraise = PraiseModel.hasPraised(getCommentId());
        }
        return hasPraise;
    }

    public boolean isZhiDing() {
        return zhiDing;
    }

    public void setAlertNum(int alertNum) {
        this.alertNum = alertNum;
    }

    public void setAnswerList(List<CommentModel> answerList) {
        this.answerList = answerList;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCommentAddress(String commentAddress) {
        this.commentAddress = commentAddress;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setCommentLatitude(double commentLatitude) {
        this.commentLatitude = commentLatitude;
    }

    public void setCommentLocationText(String commentLocationText) {
        this.commentLocationText = commentLocationText;
    }

    public void setCommentLongitude(double commentLongitude) {
        this.commentLongitude = commentLongitude;
    }

    public void setCommentMessage(String commentMessage) {
        this.commentMessage = commentMessage;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentVoice(String commentVoice) {
        this.commentVoice = commentVoice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    /**
     * A null location clears the address and text to "" and both coordinates to 0 rather than
     * leaving the old values.
     */
    public void setLocationInfo(AMapLocation location) {
        if (location == null) {
            setCommentAddress("");
            setCommentLongitude(0);
            setCommentLatitude(0);
            setCommentLocationText("");
        } else {
            // The address joins the city and the AOI name with a middle dot.
            setCommentAddress(location.getCity() + "·" + location.getAoiName());
            setCommentLongitude(location.getLongitude());
            setCommentLatitude(location.getLatitude());
            setCommentLocationText(location.getAddress());
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoiceSecond(int voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public void setZhiDing(boolean zhiDing) {
        this.zhiDing = zhiDing;
    }

    /*--------------------------------- 以下不是model数据 ------------------------------------*/
    public boolean checkedPraise = false, hasPraise = false;
    /**
     * null means not computed yet; "" means computed but no paragraph was found.
     */
    private String TmpReferenceEn = null;

    /**
     * A non-empty bookId selects the book paragraph lookup (book, section, paragraph); otherwise
     * the paper lookup uses only the section and paragraph. The first result is cached, and later
     * calls return it whatever arguments they pass.
     */
    public String getReferenceEn(String bookId, String sectionId, String paragraphId) {
        if (null == TmpReferenceEn) {
            if (!StringManager.isEmpty(bookId)) {
                //book
                ParagraphModel paragraphModel = ParagraphModel.getBookModel(bookId, sectionId, paragraphId, false);
                if (paragraphModel != null) {
                    TmpReferenceEn = paragraphModel.getEn_name();
                } else {
                    TmpReferenceEn = "";
                }
            } else {
                //paper
                ParagraphModel paragraphModel = ParagraphModel.getPaperModel(sectionId, paragraphId);
                if (paragraphModel != null) {
                    TmpReferenceEn = paragraphModel.getEn_name();
                } else {
                    TmpReferenceEn = "";
                }
            }
        }
        return TmpReferenceEn;
    }
}
