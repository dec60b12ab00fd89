/*
 * Binds one reader row and handles its taps. from() builds a holder the first time a row view is
 * seen: it looks up the views, colors them from the current theme, makes itself their click
 * listener and stores itself in the view's tag. Later calls return that stored holder. parseList
 * turns the server's JSON array into ReaderModel items and saves each book and paper locally on
 * the way. bind stores the model and type and fills the row by type, and onClick later reads those
 * same two fields to choose the page to open.
 */
package com.android.dxyy.tab2.reader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderViewHolder implements View.OnClickListener {

    private RoundedImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout nameLayout;
    private RoundedImageView bookImage;
    private TextView enText;
    private TextView cnText;
    private LinearLayout bookLayout;
    private View divider;
    private ImageView playImage;
    /**
     * model and type are replaced on each bind, so a reused row's clicks act on the item it shows
     * now.
     */
    private ReaderModel model;
    private PaperType type;

    public static ReaderViewHolder from(View view) {
        ReaderViewHolder holder = (ReaderViewHolder) view.getTag();
        if (holder == null) {
            holder = new ReaderViewHolder();
            holder.headImage = ViewFinder.find(view, R.id.headImage);
            holder.nameText = ViewFinder.find(view, R.id.nameTV);
            holder.timeText = ViewFinder.find(view, R.id.timeTV);
            holder.nameLayout = ViewFinder.find(view, R.id.nameLayout);
            holder.bookImage = ViewFinder.find(view, R.id.bookImage);
            holder.enText = ViewFinder.find(view, R.id.enTV);
            holder.cnText = ViewFinder.find(view, R.id.cnTV);
            holder.divider = ViewFinder.find(view, R.id.lineV);
            holder.bookLayout = ViewFinder.find(view, R.id.bookLayout);
            holder.playImage = ViewFinder.find(view, R.id.playImage);

            // Theme colors are read once, when the holder is made, not on each bind.
            holder.nameText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.timeText.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.enText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.cnText.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.divider.setBackgroundColor(ColorTheme.getCurrent().lineColor);

            // One listener serves all four views, and onClick tells them apart by view id.
            holder.headImage.setOnClickListener(holder);
            holder.nameLayout.setOnClickListener(holder);
            holder.bookImage.setOnClickListener(holder);
            holder.bookLayout.setOnClickListener(holder);

            // Stored in the tag so later calls for this view skip the lookups and the listener
            // setup.
            view.setTag(holder);
        }
        return holder;
    }

    public static List<ReaderModel> parseList(JSONArray array) {
        List<ReaderModel> array2 = new ArrayList<>();
        // A null or empty array gives an empty list, never null.
        if (array != null && array.length() > 0) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    // getString throws when a key is missing. The catch below then ends the whole
                    // loop, so items already parsed are kept and the rest are dropped.
                    String userJSon = object.getString("user");
                    UserModel user = StringManager.getModel(UserModel.class, userJSon);

                    String bookJSon = object.getString("book");
                    BookModel book = StringManager.getModel(BookModel.class, bookJSon);

                    String paperJSon = object.getString("paper");
                    SectionModel paper = StringManager.getModel(SectionModel.class, paperJSon);

                    ReaderModel model = new ReaderModel();
                    model.setUser(user);
                    model.setBook(book);
                    model.setPaper(paper);
                    array2.add(model);

                    //保存到本地
                    if (paper != null) {
                        // Each paper and each book is saved on its own as a one-item list.
                        List<SectionModel> ar = new ArrayList<>();
                        ar.add(paper);
                        SectionModel.savePaperSection(ar, null);
                    }
                    if (book != null) {
                        List<BookModel> ar = new ArrayList<>();
                        ar.add(book);
                        BookModel.saveToLocal(ar, null);
                    }
                }
            } catch (Exception e) {
                // Only the stack trace is printed, and the caller still gets the partial list.
                e.printStackTrace();
            }
        }
        return array2;
    }

    public void bind(ReaderModel model, PaperType type) {
        this.model = model;
        this.type = type;

        // User fields are filled for every type; the rest of the row depends on the type.
        OssManager.loadImage(headImage, model.getUser().getHeader());
        nameText.setText(model.getUser().getName());
        timeText.setText(DateUtils.formatRelativeTime(model.getUser().getActiveTime()));

        // Book rows show the English and Chinese names on two lines beside a 40dp by 60dp cover.
        // Paper and video rows join both names in enText, hide cnText, and use a 70dp by 45dp
        // image.
        if (type == PaperType.Book) {
            playImage.setVisibility(View.GONE);
            enText.setText(model.getBook().getEn_name());
            cnText.setText(model.getBook().getCn_name());
            OssManager.loadImageWithGifCheck(bookImage, model.getBook().getImg_url());

            ViewGroup.LayoutParams lp = bookImage.getLayoutParams();
            lp.height = AppUtils2.dpToPx(60);
            lp.width = AppUtils2.dpToPx(40);
            bookImage.requestLayout();

        } else if (type == PaperType.Paper) {
            playImage.setVisibility(View.GONE);
            // The names are joined with nothing between them, so "A" and "B" give "AB".
            enText.setText(model.getPaper().getEn_name() + model.getPaper().getCn_name());
            cnText.setVisibility(View.GONE);
            OssManager.loadImageWithGifCheck(bookImage, model.getPaper().getImg_url());

            // Paper rows hide the image when it has no URL; the load call above still runs first.
            if (StringManager.isEmpty(model.getPaper().getImg_url())) {
                bookImage.setVisibility(View.GONE);
            } else {
                bookImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = bookImage.getLayoutParams();
                lp.height = AppUtils2.dpToPx(45);
                lp.width = AppUtils2.dpToPx(70);
                bookImage.requestLayout();
            }
        } else if (type == PaperType.Video) {
            // Video rows use the same image size as paper rows, but show the play icon and leave
            // the image's visibility unchanged.
            playImage.setVisibility(View.VISIBLE);
            enText.setText(model.getPaper().getEn_name() + model.getPaper().getCn_name());
            cnText.setVisibility(View.GONE);
            OssManager.loadImageWithGifCheck(bookImage, model.getPaper().getImg_url());

            ViewGroup.LayoutParams lp = bookImage.getLayoutParams();
            lp.height = AppUtils2.dpToPx(45);
            lp.width = AppUtils2.dpToPx(70);
            bookImage.requestLayout();
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The head image and name area open the user's home page. The cover and book area open a
        // page chosen by the type from the last bind.
        if (vid == R.id.headImage || vid == R.id.nameLayout) {
            //打开用户主页
            HomePageActivity.openUserHome(model.getUser().getUserId());
        } else if (vid == R.id.bookImage || vid == R.id.bookLayout) {
            //打开书籍
            if (type == PaperType.Book) {
                // Books open by book_id; papers and videos open by the paper's section_id.
                ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(model.getBook().getBook_id()));
            } else if (type == PaperType.Paper) {
                ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(model.getPaper().getSection_id()));
            } else if (type == PaperType.Video) {
                ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(model.getPaper().getSection_id()));
            }

        }
    }
}
