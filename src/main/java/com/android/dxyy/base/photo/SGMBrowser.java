/*
 * Full-screen image viewer placed over the top activity that pages through a list of image URLs.
 * The static show methods build it, and fadeIn adds it to the activity's relativeBack. findBrowser
 * later finds it there through the fixed tag that getTag returns, which is how dismissCurrent and
 * deleteImage reach it. PhotoPagerAdapter reports taps and long presses back through
 * BrowserListener: a tap fades the viewer out, and a long press either passes the current index to
 * the callback or opens a share/save sheet. position tracks the page on screen, and sharing,
 * saving, deletion and the callback all use it.
 */
package com.android.dxyy.base.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class SGMBrowser extends BaseView implements BrowserListener{

    /**
     * Every SGMBrowser returns this value from getTag, and findBrowser matches on it.
     */
    public static String browserTag = "BrowserTag";

    /**
     * SGMBrowser_ViewBinding assigns these three views from their layout ids.
     */
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;

    @BindView(R.id.numTV)
    TextView numTV;

    @BindView(R.id.ctLayout)
    RelativeLayout ctLayout;

    private PhotoPagerAdapter adapter;

    /**
     * The caller's list is stored as is, not copied, so removeImage also removes entries from the
     * caller's list.
     */
    private List<String> urls;
    private int position;

    /**
     * When set, a long press passes the current index here instead of showing the share/save
     * sheet.
     */
    private IntCallback callback;

    public SGMBrowser(Context context, List<String> urls, int position, IntCallback callback) {
        super(context);
        initUI(R.layout.sgm_browser_layout);
        this.urls = urls;
        this.position = position;
        this.callback = callback;

        setupPager();
    }

    private void shareImage(SharePlatformType type) {
        String url = urls.get(position);
        ShareManager.shareWebImage(url, type);
    }

    private void onPageChanged(int index) {
        // An index outside the list closes the viewer instead of updating the counter.
        if (index < 0 || index >= urls.size()) {
            fadeOut();
        } else {
            position = index;
            int count = urls.size();
            if (count > 1) {
                // The counter is 1-based, so index 1 of 5 shows "2/5"; a single image shows no
                // counter.
                numTV.setText((index + 1) + "/" + count);
            } else {
                numTV.setText("");
            }
        }
    }

    private void onSheetClick(int index) {
        // Index 0 is the first sheet entry and opens the share sheet; any other index downloads
        // and saves the current image.
        if (index == 0) {
            ShareSheet.show(type -> shareImage(type));

        } else {
            String url = urls.get(position);
            AppUtils2.downloadAndSaveImage(url);
        }
    }

    private void removeImage(String url) {
        MyTool.showToast("删除成功");

        // Removes the first equal URL. If the deleted page was the last one, position moves back:
        // 3 images at position 2 become 2 images at position 1.
        urls.remove(url);
        if (urls.size() > 0) {
            if (position >= urls.size()) {
                position = urls.size() - 1;
            }

            // The adapter is rebuilt rather than notified, so the pager shows the shorter list
            // starting at position.
            setupPager();

        } else {
            fadeOut();
        }
    }

    public static void deleteImage(String url) {
        // The OSS delete is started with no callback, and the page is removed from the viewer
        // right after the call returns, without checking a result.
        OssManager.deleteObject(url, null);

        // Only a browser on the top activity is updated.
        SGMBrowser viewBrowser = findBrowser(ActivityStack.getTopActivity());
        if (viewBrowser != null) {
            viewBrowser.removeImage(url);
        }
    }

    private void setupPager() {

        adapter = new PhotoPagerAdapter(urls, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Called directly so the counter and position are set for the starting page, because the
        // listener is added after setCurrentItem.
        onPageChanged(position);
    }

    public static void showImage(String url) {
        // Only non-empty URLs that contain a slash open the viewer; other input is ignored.
        if (!StringManager.isEmpty(url) && url.contains("/")) {
            List<String> list = new ArrayList<>();
            list.add(url);

            show(list, 0);
        }
    }

    public static void show(List<String> urls, int position) {
        SGMBrowser browser = new SGMBrowser(ActivityStack.getTopActivity(), urls, position, null);
        browser.fadeIn();
    }

    public static void showWithCallback(List<String> urls, int position, IntCallback callback) {

        SGMBrowser browser = new SGMBrowser(ActivityStack.getTopActivity(), urls, position, callback);
        browser.fadeIn();
    }

    private void fadeIn() {
        BaseActivity activity = ActivityStack.getTopActivity();
        // Added to the top activity's relativeBack, which is where findBrowser looks for it later.
        activity.relativeBack.addView(this);
        activity.bringLightViewTop();

        // Fades ctLayout in over 250 ms; fillAfter keeps it fully opaque after the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        ctLayout.startAnimation(animation);
    }

    public static void dismissCurrent() {
        SGMBrowser viewBrowser = findBrowser(ActivityStack.getTopActivity());
        if (viewBrowser != null) {
            viewBrowser.fadeOut();
        }
    }

    private void fadeOut() {
        AlphaAnimation animation = new AlphaAnimation(1, 0.0f);
        animation.setDuration(250);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        // Removal waits until the 250 ms fade ends, so the viewer stays on screen while it fades.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (ctLayout != null) {
            ctLayout.startAnimation(animation);
        }
    }

    public static SGMBrowser findBrowser(BaseActivity activity) {
        // Returns the first child of relativeBack whose tag text matches; because getTag is
        // overridden, any SGMBrowser child matches.
        List<View> views = MyTool.getSubviews(activity.relativeBack);
        for (View view: views) {
            Object tag = view.getTag();
            if (tag != null && browserTag.equals(tag.toString())) {
                return (SGMBrowser) view;
            }
        }
        return null;
    }

    /**
     * Removes from the parent it was added to, whichever activity is on top now.
     */
    private void removeSelf() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @NonNull
    @Override
    public Object getTag() {
        // Always returns the shared tag, whatever setTag was given, so findBrowser can recognise
        // any instance.
        return SGMBrowser.browserTag;
    }

    private void handleSheetSelection(int i) {
        onSheetClick(i);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /// PageAdapter
    ////////////////////////////////////////////////////////////////////////////////////////////
    static class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Holds the browser's own list, so getCount reads its current size.
         */
        public PhotoPagerAdapter(List<String> urls, BrowserListener listener) {
            this.urls = urls;
            this.listener = listener;
        }

        private BrowserListener listener;

        private void onPhotoClick(View view) {
            listener.onTap();
        }

        private boolean onPhotoLongClick(View view) {
            return handleLongPress();
        }

        /**
         * Returns true so the long press is consumed and no click follows it.
         */
        private boolean handleLongPress() {
            listener.onLongPress();
            return true;
        }

        private List<String> urls;

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new PhotoView that fills the pager and loads the URL at that
            // position.
            PhotoView view = new PhotoView(container.getContext());

            OssManager.loadImageSimple(view, urls.get(position));

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            view.setOnClickListener(v -> onPhotoClick(v));
            view.setOnLongClickListener(v -> onPhotoLongClick(v));

            return view;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the view itself, because instantiateItem returns the view.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onLongPress() {
        if (callback != null) {
            // The callback gets the current page index, not the URL.
            callback.accept(position);
        } else {
            ActionSheet.show(new String[]{"分享", "保存"}, index -> handleSheetSelection(index));
        }
    }

    @Override
    public void onTap() {
        fadeOut();
    }
}
