/*
 * A ViewPager that can advance itself on a timer, can have swiping switched off, and sets its
 * height from the current page when its height is not fixed. One Handler runnable calls
 * scrollToNext after autoScrollInterval milliseconds. restartAutoScroll cancels and reposts it,
 * and it runs on every page scroll, on attach and after each manual step, so the timer counts from
 * the last movement. onMeasure stores the height spec it found in cachedHeight, and an adapter
 * data change or an orientation change clears it so the next pass measures again.
 */
package ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    /**
     * The Handler posts autoScrollTask on the thread that built the view; onDetachedFromWindow
     * removes it so a pending step cannot fire after the view leaves the window.
     */
    public Handler handler = new Handler();
    public Runnable autoScrollTask;
    public int lastOrientation = -1;
    /**
     * Holds a full EXACTLY height measure spec, not a plain pixel count, so onMeasure can hand it
     * straight to super.onMeasure; 0 means nothing is cached.
     */
    public int cachedHeight;
    public int autoScrollInterval;
    public boolean pagingEnabled = true;
    public boolean measureForEachItem;
    public DataSetObserver heightResetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            cachedHeight = 0;
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Any scroll, by touch or by code, pushes the next automatic step a full interval into the
        // future.
        restartAutoScroll();
    }

    public void scrollToNext() {
        if (getItemCount() > 0) {
            // Wraps forward: with 3 pages, page 2 goes to page 0 rather than staying put.
            boolean willReverse = getCurrentItem() >= getItemCount() - 1;
            setCurrentItem(willReverse ? 0 : getCurrentItem() + 1);
        }
        restartAutoScroll();
    }

    public void scrollToPrevious() {
        if (getItemCount() > 0) {
            boolean willReverse = getCurrentItem() <= 0;
            // Wraps backward: with 3 pages, page 0 gives 3 - 1 = 2, while page 2 gives 2 - 1 = 1.
            int nextItem = (willReverse ? getItemCount() : getCurrentItem()) - 1;
            setCurrentItem(nextItem);
        }
        restartAutoScroll();
    }

    public void restartAutoScroll() {
        // Removing first leaves at most one step pending; an interval of 0 or less leaves
        // auto-scroll stopped.
        handler.removeCallbacks(autoScrollTask);
        if (autoScrollInterval > 0) {
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    public int getItemCount() {
        return getAdapter() != null ? getAdapter().getCount() : 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lastOrientation != newConfig.orientation) {
            cachedHeight = 0;
            lastOrientation = newConfig.orientation;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Unless the height is exact, sizes the pager to the height of the current page.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);

        // An exact height from the parent takes priority, and an empty pager has no page to size
        // to.
        if (mode == MeasureSpec.EXACTLY || getItemCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The cached spec is reused only when the pager is past the first page and per-item
        // measuring is off, so page 0 is always measured fresh.
        if (getCurrentItem() > 0 && !measureForEachItem && cachedHeight > 0) {
            super.onMeasure(widthMeasureSpec, cachedHeight);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildAt(0) == null || getAdapter() == null) {
            return;
        }
        int widthSpec = widthMeasureSpec;
        // With an AT_MOST height, the page is measured at the width the first pass settled on,
        // passed as an exact width.
        if (mode == MeasureSpec.AT_MOST) {
            widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        }

        View child;
        // Asks the adapter for the current page object, which may be a Fragment or a View; any
        // other type keeps the first-pass measurement.
        Object view = getAdapter().instantiateItem(this, getCurrentItem());
        if (view instanceof Fragment) {
            child = ((Fragment)view).getView();
        } else if (view instanceof View) {
            child = (View)view;
        } else {
            return;
        }

        // measure the current page without a height limit to get its desired height
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = child.getMeasuredHeight();

        int height = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        // measure again with the page's height as an exact size
        super.onMeasure(widthSpec, height);

        // Stores the spec that produced this measurement so the shortcut above can reuse it.
        if (height > 0) {
            cachedHeight = height;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (getAdapter() != null) {
            // Moves the height-reset observer to the new adapter so that only the current
            // adapter's changes clear the cache.
            getAdapter().unregisterDataSetObserver(heightResetObserver);
        }
        super.setAdapter(adapter);
        if (adapter == null) {
            return;
        }
        adapter.registerDataSetObserver(heightResetObserver);
    }

    public void setAutoScroll(int autoScrollInterval) {
        // The runnable is built once and reused, so later calls only change the interval and
        // restart the timer.
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    scrollToNext();
                }
            };
        }
        this.autoScrollInterval = autoScrollInterval;
        restartAutoScroll();
    }

    public void setMeasureForEachItem(boolean measureForEachItem) {
        this.measureForEachItem = measureForEachItem;
    }

    /**
     * When disabled, touches are neither intercepted nor handled, so the user cannot swipe, while
     * setCurrentItem and auto-scroll still change pages.
     */
    public void setPagingEnable(boolean enabled) {
        pagingEnabled = enabled;
    }
}
