/*
 * Shows a horizontal row of indicator images that follows a ViewPager: one ImageView per page,
 * with the current page's view marked selected. setViewPager follows page selection and adapter
 * swaps, and registerAdapter adds a data observer that rebuilds the row on every adapter change. A
 * rebuild removes all children and creates them again from the stored image, padding and click
 * setting, so the setters store their value for views made later as well as applying it to current
 * ones.
 */
package ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.UiUtils;

public class PageIndicator extends LinearLayout {
    public ViewPager viewPager;
    /**
     * Observer on the adapter currently watched; kept so it can be removed when the pager switches
     * adapters.
     */
    public DataSetObserver adapterObserver;
    public int indicatorImageRes;
    public int indicatorPadding;
    public boolean indicatorClickable;

    public PageIndicator(Context context) {
        super(context);
        init();
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void onIndicatorClick(int position, View view) {
        // Relies on setViewPager having been called; tapping indicator 2 shows page 2.
        viewPager.setCurrentItem(position);
    }

    private void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        unregisterAdapter(oldAdapter);
        registerAdapter(newAdapter);
    }

    /**
     * Each new view is appended, so its index, getChildCount() - 1, matches the page it stands
     * for.
     */
    public final void addIndicator() {
        View view = createIndicatorView();
        addView(view);
        if (indicatorClickable) {
            setIndicatorClickable(getChildCount() - 1);
        }
    }

    public void init() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setIndicatorPadding(UiUtils.dpToPx(5.0F));
    }

    public final View createIndicatorView() {
        ImageView imageView = new ImageView(getContext().getApplicationContext());
        imageView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        imageView.setImageResource(indicatorImageRes);
        return imageView;
    }

    /**
     * Builds the indicators at once for the current count; a null adapter leaves the row as it is.
     */
    public void registerAdapter(PagerAdapter adapter) {
        if (adapter != null) {
            setCount(adapter.getCount());
            adapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Any data change rebuilds every indicator, even if the count stayed the same.
                    setCount(adapter.getCount());
                }
            };
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    public void unregisterAdapter(PagerAdapter adapter) {
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
            adapterObserver = null;
        }
    }

    public void setCount(int count) {
        // A count of 0 leaves the row empty.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addIndicator();
        }

        if (viewPager != null) {
            // New views start unselected, so the pager's current page is marked again after a
            // rebuild.
            setCurrentPosition(viewPager.getCurrentItem());
        }
    }

    public void setCurrentPosition(int position) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // One view is selected when position is in range; an out-of-range position such as -1
            // leaves none selected.
            view.setSelected(i == position);
        }
    }

    public void setIndicatorClickable(boolean clickable) {
        this.indicatorClickable = clickable;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Sets listeners on existing indicators; addIndicator gives the same listener to
            // indicators made later.
            setIndicatorClickable(i);
        }
    }

    public void setIndicatorClickable(int i) {
        // The lambda captures the index, so each indicator keeps pointing at its own page.
        getChildAt(i).setOnClickListener((view) -> onIndicatorClick(i, view));
    }

    public void setIndicatorImage(int resId) {
        this.indicatorImageRes = resId;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child is cast to ImageView, which is what createIndicatorView produces.
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageResource(resId);
        }
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a completed selection moves the highlight; offsets during a swipe are
                // ignored.
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // When the pager gets a new adapter, the observer moves from the old adapter to the new
        // one and the row is rebuilt.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> onAdapterChanged(pager, oldAdapter, newAdapter));
        // Covers an adapter the pager already has; an adapter set later is handled by the
        // adapter-change listener.
        registerAdapter(viewPager.getAdapter());
    }
}
