/*
 * Holds one speaking-practice record (app, user, book id, section id, creation time) together with
 * the paper section, book section and book it refers to. getModelList builds records from the
 * server's array of wrapper objects, each carrying these parts as separate JSON strings. It then
 * saves the parts to local storage on a background task. The getters for the related models fall
 * back to a local lookup by id when nothing was attached and keep what they find in the field.
 */
package com.android.dxyy.tab4.myKouYu;

import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.SectionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KouYuPaperModel {

    private String appId;
    private String userId;
    private String bookId;
    private String sectionId;
    private String createTime;

    private SectionModel paperSectionModel;
    private SectionModel bookSectionModel;
    private BookModel bookModel;
    /**
     * Book from a second getModel call on the same JSON string; saveToLocal stores this one, and
     * transient keeps it out of Java serialization.
     */
    private transient BookModel cacheBookModel;

    public static List<KouYuPaperModel> getModelList(JSONArray array){
        try{
            // A null or empty array yields null rather than an empty list, as does any exception
            // caught below.
            if (array == null || array.length() <= 0){
                return null;
            }

            List<KouYuPaperModel> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                // Each element wraps the record under kouYuPaperIdModel, and an element whose
                // record parses to null is skipped; a missing key makes getString throw, so the
                // whole call returns null.
                KouYuPaperModel model = StringManager.getModel(KouYuPaperModel.class, object.getString("kouYuPaperIdModel"));
                if (model != null){
                    model.setPaperSectionModel(StringManager.getModel(SectionModel.class, object.getString("paperModel")));
                    // The book section is set before setBookModel because that setter reads it to
                    // relabel the book's author line, e.g. "练习章节: " followed by the section's
                    // cn_name.
                    model.setBookSectionModel(StringManager.getModel(SectionModel.class, object.getString("bookSectionModel")));
                    model.setBookModel(StringManager.getModel(BookModel.class, object.getString("bookModel")));
                    model.cacheBookModel = StringManager.getModel(BookModel.class, object.getString("bookModel"));
                    list.add(model);
                }
            }
            // Saving starts only after the whole array parsed; the list is returned at once while
            // the saving runs in the background.
            saveToLocal(list);
            return list;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static void saveToLocal(List<KouYuPaperModel> list){
        if (list == null || list.size() <= 0){
            return;
        }
        AppUtils2.runInBackground(s -> {
            // Each part is wrapped in a one-element list for the save helpers, and null parts are
            // skipped.
            for (KouYuPaperModel item:list){
                // 保存paper
                if (item.paperSectionModel != null){
                    List<SectionModel> paperList = new ArrayList<>();
                    paperList.add(item.paperSectionModel);
                    SectionModel.savePaperSection(paperList, null);
                }

                // 保存书籍
                if (item.cacheBookModel != null){
                    List<BookModel> bookList = new ArrayList<>();
                    bookList.add(item.cacheBookModel);
                    BookModel.saveToLocal(bookList, null);
                }

                // 保存书籍section
                if (item.bookSectionModel != null){
                    List<SectionModel> bookSectionLst = new ArrayList<>();
                    bookSectionLst.add(item.bookSectionModel);
                    SectionModel.saveBookSection(bookSectionLst, null);
                }
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    public String getBookId() {
        return bookId;
    }

    public BookModel getBookModel() {
        // Lazy fallback: with no attached book it loads one by id and keeps it; a null result
        // means the lookup runs again on the next call.
        if (bookModel == null){
            bookModel = BookModel.getModel(this.getBookId(), false);
        }
        return bookModel;
    }

    public SectionModel getBookSectionModel() {
        if (bookSectionModel == null){
            bookSectionModel = SectionModel.getBookSectionModel(this.getBookId(), this.getSectionId());
        }
        return bookSectionModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Same lazy fallback, looked up by section id alone.
     */
    public SectionModel getPaperSectionModel() {
        if (paperSectionModel == null){
            paperSectionModel = SectionModel.getPaperSectionModel(this.getSectionId());
        }
        return paperSectionModel;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
        // The author relabel happens only if the book section is already set, so calling the
        // setters in the other order leaves the author unchanged.
        if (this.bookSectionModel != null && bookModel != null){
            bookModel.setAuther("练习章节: " + this.bookSectionModel.getCn_name());
        }
    }

    public void setBookSectionModel(SectionModel bookSectionModel) {
        this.bookSectionModel = bookSectionModel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPaperSectionModel(SectionModel paperSectionModel) {
        this.paperSectionModel = paperSectionModel;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
