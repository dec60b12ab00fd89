/*
 * Gives each kind of content a comment belongs to (Paper, Video, Book, KouYuPingLu or None) a
 * label and an integer code. The kind is derived either from a code or from a book id and a
 * section id.
 */
package com.android.dxyy.comment;

import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;

public enum PaperType {

    Paper("\u6587\u7ae0", 0),
    Video("\u89c6\u9891", 1),
    Book("\u5c0f\u8bf4", 2),
    KouYuPingLu("\u53e3\u8bed\u8bd5\u542c\u8bc4\u8bba", 3),
    None("\u7a7a", -1);


    private String label;
    private int code;

    PaperType(String l, int c) {
        this.label = l;
        this.code = c;
    }

    /**
     * Same linear lookup as CommentType.getType, returning None for unknown codes.
     * CommentViewHolder.openCommentSource uses it to choose the screen to open.
     */
    public static PaperType getType(int code) {
        for (PaperType paperType : values()) {
            if (paperType.getCode() == code) {
                return paperType;
            }
        }
        return None;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * KouYuPingLu口语评论,  sectionId 以 _ky 结尾
     * Book小说评论,        bookId 不为空
     * None,               找不到文章章节
     * Video视频评论,       章节有 mp4_url
     * Paper文章评论,       其余情况
     */
    public static PaperType getType(String bookId, String sectionId) {
        // The checks run in order, so a sectionId ending in "_ky" wins even when bookId is set.
        // The section lookup happens only when bookId is empty: ("b1", "s2") gives Book without
        // any lookup.
        if (sectionId.endsWith("_ky")) {
            return KouYuPingLu;
        }
        if (!StringManager.isEmpty(bookId)) {
            return Book;
        }
        SectionModel sectionModel = SectionModel.getPaperSectionModel(sectionId);
        if (sectionModel == null) {
            return None;
        }
        if (!StringManager.isEmpty(sectionModel.getMp4_url())) {
            return Video;
        }
        return Paper;
    }


}
