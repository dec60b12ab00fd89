/*
 * Shows a set of views as shareable images inside a sheet. Each view is captured as a Bitmap and
 * shown as a page in posterPagerView, with dots in pagerView. The share sheet sends the bitmap of
 * the selected page to the chosen platform. showPosters posts to the main thread, where
 * createAndShow rejects null or empty input with a toast, builds the container on the top
 * activity, loads the bitmaps and opens it in a default SGMSheetView. currentIndex, updated by the
 * pager's tap callback, ties the visible page to the bitmap that gets shared.
 */
package com.android.dxyy.base.sheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.android.dxyy.tab4.daka.WhitePointView;

import java.util.ArrayList;
import java.util.List;

public class ShareImageContainer extends BaseView {

    /**
     * Index-aligned with the pager's pages, so currentIndex selects the same image in both.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private int currentIndex = 0;

    @BindView(R.id.pagerView)
    WhitePointView pagerView;
    @BindView(R.id.posterPagerView)
    SGMPagerView posterPagerView;
    @BindView(R.id.shareSheet)
    ShareSheet shareSheet;

    public ShareImageContainer(Context context) {
        super(context);
        this.initUI(R.layout.share_image_container);
        // Wired after initUI because the bound share sheet and pager views are only set once the
        // layout is inflated.
        this.shareSheet.setShareCallback(this::shareCurrentBitmap);
        this.posterPagerView.setTapCallback(this::onPosterPageSelected);
    }

    private void setBitmaps(View[] imageViews) {
        // Resets the index before refilling so sharing never reads past the end of a shorter list.
        currentIndex = 0;
        bitmaps.clear();
        List<BaseView> listComponents = new ArrayList<>();
        for (View imageView : imageViews) {
            Bitmap bitmap = MyTool.getBitmapFromView(imageView);
            bitmaps.add(bitmap);
            listComponents.add(new ShareImageItem(mContext, bitmap));
        }
        this.posterPagerView.refresh(listComponents);

        // A single image hides the dot indicator; INVISIBLE keeps its space in the layout.
        if (imageViews.length > 1) {
            this.pagerView.setPointNum(bitmaps.size());
        } else {
            this.pagerView.setVisibility(View.INVISIBLE);
        }
    }

    private void shareCurrentBitmap(SharePlatformType type) {
        ShareManager.shareBitmap(bitmaps.get(currentIndex), type);
    }

    private void onPosterPageSelected(String param) {
        // The pager reports the page as a decimal string, so "2" selects the third bitmap; a
        // non-numeric value throws NumberFormatException.
        currentIndex = Integer.parseInt(param);
        pagerView.selectPoint(currentIndex);
    }

    private static void createAndShow(View[] views,String opt) {
        // Null or empty input shows a toast and creates no sheet.
        if (views == null || views.length <= 0) {
            MyTool.showToast("分享失败");
            return;
        }
        ShareImageContainer shareImageContainer = new ShareImageContainer(ActivityStack.getTopActivity());
        shareImageContainer.setBitmaps(views);
        new SGMSheetView(shareImageContainer).show();
    }

    public static void showPosters(View[] imageViews) {
        AppUtils2.postToMain(opt -> {
            createAndShow(imageViews,opt);
        });
    }
}
