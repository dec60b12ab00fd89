/*
 * Shows an endless image carousel on a ViewPager that always holds three item views: the previous,
 * current and next data item, with the current one on page 1. A swipe or the 5-second auto-scroll
 * lands on page 0 or 2, and onPageSelected records the direction. When scrolling settles, showNext
 * or showPrevious rotate the three views, reset the adapter back to page 1 and rebind the views
 * from the data index. Auto-scroll runs on a background scheduler that posts to a main-thread
 * Handler, and it stops while the user drags, on detach, or when only one item is set.
 */
package com.android.dxyy.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Desc:自定义的循环banner
 */
public class SGMBanner extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private BannerViewPager viewPager;
    private ScheduledExecutorService scheduler;
    /**
     * False while a user drag is in progress, so that only the end of a drag restarts auto-scroll.
     */
    private boolean idle = true;
    /**
     * Set by onPageSelected, then consumed and reset to NONE when scrolling goes idle.
     */
    private Direction direction;
    /**
     * Position in bannerModels of the item shown on the centre page.
     */
    private int index = 0;

    private List<BannerItemView> bannerViews = new ArrayList<BannerItemView>();
    private List<SGMBannerModel> bannerModels = new ArrayList<SGMBannerModel>();

    public enum Direction {
        NONE, LEFT, RIGHT
    }

    /**
     * Created in the constructor on the main thread, so the scheduler's messages are handled
     * there. Each message smooth-scrolls to page 2, which onPageSelected turns into a LEFT move
     * and then showNext.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(2, true); //切换到下一个页面
        }
    };

    public SGMBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    class BannerAdapter extends PagerAdapter {
        List<BannerItemView> items;

        public BannerAdapter(List<BannerItemView> items) {
            this.items = items;
        }

        /**
         * Pages are the item views themselves, so isViewFromObject compares by identity and
         * destroyItem just detaches the view.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(items.get(position));
        }

        @Override public int getCount() {
            return items.size();
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = items.get(position);
            container.addView(view);
            return view;
        }

        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Wraps around: with 3 items, index 0 gives 2. Only updateItems calls this, after checking
     * that bannerModels is not empty.
     */
    private int getLeftIndex() {
        int leftIndex = index - 1;
        if (leftIndex < 0) {
            leftIndex = bannerModels.size() - 1; //条转到 数据最后一个
        }
        return leftIndex;
    }

    /**
     * With 3 items, index 2 wraps to 0.
     */
    private int getRightIndex() {
        int rightIndex = index + 1;
        if (rightIndex >= bannerModels.size()) {
            rightIndex = 0; //跳转到第一个
        }
        return rightIndex;
    }

    private class AutoScrollTask implements Runnable {

        @Override public void run() {
            // Runs on the scheduler thread, so it only posts a message; the page change happens in
            // handler on the main thread.
            synchronized (viewPager) {
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    /**
     * Called after the pager settles on page 2. With items A, B, C and index 0, the pages hold C,
     * A, B. The index becomes 1, the views rotate so the old right view (showing B) is now in the
     * centre, and rebinding gives A, B, C.
     */
    private void showNext() {
        direction = Direction.NONE; //重置为默认
        index++;
        if (index >= bannerModels.size()) {
            index = 0;
        }
        BannerItemView leftView = bannerViews.get(0), centerView = bannerViews.get(1),
            rightView = bannerViews.get(2);

        bannerViews.set(0, centerView);
        bannerViews.set(1, rightView);
        bannerViews.set(2, leftView);  //View 滚向左 0 - 2 2-1 1-0
        // A fresh adapter makes the pager rebuild its pages in the new order before it returns to
        // page 1.
        viewPager.setAdapter(new BannerAdapter(bannerViews));
        viewPager.setCurrentItem(1);
        updateItems();
    }

    /**
     * Mirror of showNext after the pager settles on page 0: with A, B, C at index 0, the index
     * wraps to 2 and the old left view (showing C) moves to the centre.
     */
    private void showPrevious() {
        direction = Direction.NONE;
        index--;
        if (index < 0) {
            index = bannerModels.size() - 1;
        }
        BannerItemView leftView = bannerViews.get(0), centerView = bannerViews.get(1),
            rightView = bannerViews.get(2);

        bannerViews.set(0, rightView);
        bannerViews.set(1, leftView);  //0-1 1-2 2-0
        bannerViews.set(2, centerView);
        viewPager.setAdapter(new BannerAdapter(bannerViews));
        viewPager.setCurrentItem(1);

        updateItems();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    private int dpToPx(float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    private OnBannerClickListener clickListener;

    /**
     * 可禁止手动滑动的ViewPager
     */
    public class BannerViewPager extends ViewPager {

        public BannerViewPager(Context context) {
            super(context);
        }

        public BannerViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private boolean scrollable = true;

        public boolean isScrollable() {
            return scrollable;
        }

        public void setScrollble(boolean scrollble) {
            this.scrollable = scrollble;
        }

        /**
         * When scrolling is off, touch events are consumed without reaching ViewPager, so the user
         * cannot drag pages.
         */
        @Override public boolean onTouchEvent(MotionEvent event) {
            return scrollable ? super.onTouchEvent(event) : true;
        }
    }

    private void initViews() {
        setClickable(true);
        viewPager = new BannerViewPager(context);
        viewPager.setClickable(true);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        viewPager.setLayoutParams(params);
        addView(viewPager);

        for (int i = 0; i < 3; i++) { //添加三个item
            BannerItemView layout = new BannerItemView(context);
            layout.setOnClickListener(this);
            bannerViews.add(layout);//这里添加一个的layout的话，在  bannerViews.set(0, centerView);bannerViews.set(1, rightView);bannerViews.set(2, leftView);设置时没有对应数据项，所以最少需要添加三项
        }
        // Starts on the middle page, so there is always a neighbour to swipe to on either side.
        viewPager.setAdapter(new BannerAdapter(bannerViews));
        viewPager.setCurrentItem(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrollStateChanged(int arg0) {
                // The rotation waits for the idle state so that views are not swapped while a page
                // is still moving.
                if (arg0 == 0) {//这里处理滑动中间的自动填充问题 ，必须是在左右切换时
                    if (direction == Direction.RIGHT) {
                        showPrevious();
                    } else if (direction == Direction.LEFT) {
                        showNext();
                    }
                }

                switch (arg0) {
                    // A user drag pauses auto-scroll and the following idle state restarts it, so
                    // the 5-second timer counts from the end of the drag. Scrolls started from
                    // code do not pass through dragging, so idle stays true and the scheduler
                    // keeps running.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        idle = false;
                        stopAutoScroll();
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (!idle) {
                            idle = true;
                            startAutoScroll();
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Page 0 means the user moved back (RIGHT) and page 2 means forward (LEFT); page 1
            // leaves direction unchanged.
            @Override public void onPageSelected(int arg0) {
                if (arg0 == 0) {         // 设置标志位
                    direction = Direction.RIGHT;
                }

                if (arg0 == 2) {         // 设置标志位
                    direction = Direction.LEFT;
                }
            }
        });
    }

    /**
     * Does nothing while bannerModels is empty.
     */
    private void updateItems() {
        if (bannerModels.isEmpty()) {
            return;
        }
        BannerItemView leftView = bannerViews.get(0), centerView = bannerViews.get(1),
            rightView = bannerViews.get(2);

        SGMBannerModel leftObj = bannerModels.get(getLeftIndex());
        SGMBannerModel centerObj = bannerModels.get(index);
        SGMBannerModel rightObj = bannerModels.get(getRightIndex());

        leftView.bind(leftObj);
        centerView.bind(centerObj);
        rightView.bind(rightObj);
    }

    /**
     * Shuts down any previous scheduler first, so that at most one is active; the first switch
     * comes 5 seconds after the call.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // 实现周期定时执行任务 每5秒切换一次
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    private void stopAutoScroll() {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    /**
     * Auto-scroll resumes on reattach only when there is more than one item.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerModels.size() > 1) {
            startAutoScroll();
        }
    }

    @Override protected void onDetachedFromWindow() {
        stopAutoScroll();
        // Also drops a switch message that is already queued, so no page change runs after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void setScrollable(Boolean enabale) {
        if (enabale) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        viewPager.setScrollble(enabale);
    }

    /**
     * A null or empty list is ignored and the current items stay. A new list starts from its first
     * item; a single item disables auto-scroll and swiping, while two or more items start
     * auto-scroll.
     */
    public void setBanners(List<SGMBannerModel> models) {
        if (models != null && models.size() > 0) {
            index = 0;
            bannerModels.clear();
            bannerModels.addAll(models);
            updateItems();
            if (models.size() == 1) {
                stopAutoScroll();
                setScrollable(false);
            } else {
                startAutoScroll();
            }
        }
    }

    public interface OnBannerClickListener {
        void onItemClick(int index);
    }

    /**
     * All three item views share this listener and report index, the data position of the centre
     * page, rather than which view was tapped.
     */
    @Override public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(index);
        }
    }

    public void setTapCallback(OnBannerClickListener tapCallback) {
        this.clickListener = tapCallback;
    }
}
