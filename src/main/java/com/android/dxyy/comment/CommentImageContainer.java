/*
 * Lays out a comment's images as square cells in a FlexboxLayout. refresh replaces every cell with
 * a new CommentImageItem; it sizes the cells from the image count and from whether the device is a
 * tablet (AppUtils2.isPad). Tapping a cell opens the image browser at that cell's position, except
 * for a single GIF. Right alignment comes from an XML attribute or from calling alignToEnd.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.photo.SGMBrowser;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class CommentImageContainer extends BaseView {
    private FlexboxLayout flexLayout;
    /**
     * Read from the first attribute of the CommentImageContainer styleable. Once set, it is never
     * cleared.
     */
    private boolean alignRight=false;
    /**
     * Cell edge in dp. The default of 90 is replaced on every refresh.
     */
    private int itemSize=90;
    private List<String> imageUrls;


    public CommentImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.comment_image_container);

        flexLayout = findViewById(R.id.flexLayout);

        if(attrs!=null){
            TypedArray arr =  context.obtainStyledAttributes(attrs, R.styleable.CommentImageContainer);
            alignRight = arr.getBoolean(0,false);
            arr.recycle();
        }

        if(alignRight){
            alignToEnd();
        }
    }

    /**
     * Example on a phone with a 380 dp short side and three images: (380 - 110) / 3 = 90 dp per
     * cell, and the layout width becomes (90 + 7) * 3 = 291 dp, so three cells fit per row. With
     * four images the width is (90 + 7) * 2 = 194 dp, which wraps them into two rows of two. On a
     * tablet only the cell size changes, with 6 or 9 cells per row of the short side, and the
     * layout width is not touched.
     */
    private void computeItemSize(int imageCount) {
        if (AppUtils2.isPad()) {
            if (imageCount == 1) {
                itemSize = 170;
            } else if (imageCount > 6) {
                itemSize = (AppUtils2.getShortSideDp() - 130) / 9;
            } else {
                itemSize = (AppUtils2.getShortSideDp() - 130) / 6;
            }
        } else {
            if (imageCount == 1) {
                itemSize = 170;
            } else {
                itemSize = (AppUtils2.getShortSideDp() - 110) / 3;
            }
            if (imageCount == 4) {
                flexLayout.getLayoutParams().width = AppUtils2.dpToPx((itemSize+7)*2);
            }else {
                flexLayout.getLayoutParams().width = AppUtils2.dpToPx((itemSize+7)*3);
            }

            flexLayout.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        // A single GIF is not opened in the browser; the tap does nothing.
        if(imageUrls.size()==1&&StringManager.isGif(imageUrls.get(0))){
            return;
        }
        // The cast holds because refresh sets this listener only on CommentImageItem cells.
        CommentImageItem item = (CommentImageItem) v;
        SGMBrowser.show(imageUrls,item.position);

    }

    public void alignToEnd(){
        alignRight=true;
        // Together with ALIGN_PARENT_END below, this pushes the cells toward the end side of the
        // parent.
        flexLayout.setJustifyContent(1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flexLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        flexLayout.setLayoutParams(layoutParams);


    }

    public void refresh(List<String> images) {
        imageUrls = images;
        // Old cells are dropped first, so calling refresh again never adds duplicates.
        flexLayout.removeAllViews();
        // Runs before the loop because each new cell reads itemSize.
        computeItemSize(images.size());
        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i);
            CommentImageItem item = new CommentImageItem(mContext);
            item.setImage(image,i);
            item.setOnClickListener(this);
            flexLayout.addView(item);
            // The square size is applied after addView and overrides the layout's default size for
            // the cell.
            item.setSingleImageStyle(itemSize);
        }
    }
}
