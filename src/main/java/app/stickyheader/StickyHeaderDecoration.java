/*
 * Draws a header above the first item of each section in a vertical LinearLayoutManager list. In
 * sticky mode it pins the topmost header at the top and shrinks it toward a minimum height.
 * getItemOffsets reserves space above each section start. onDrawOver then draws the cached header
 * views from the bottom child upward, lets a lower header push the one above it off the top, and
 * records each drawn area in headerBounds. Header views are created once per header id through
 * SectionHeaderAdapter and are shared by layout and drawing; findHeaderAt tests points against the
 * last draw.
 */
package app.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.RequiresApi;

/**
 * Sticky header for Recyclerview
 */
@RequiresApi(api = 16)
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Class representing a sticky header item.
     */
    public class HeaderItem {
        /**
         * The view Holder of the Header.
         */
        public RecyclerView.ViewHolder viewHolder;

        /**
         * The view's width when the header was created.
         */
        public int cachedWidth;

        /**
         * The view's height when the header was created.
         */
        public int cachedHeight;

        /**
         * Sizes are read right after obtainHeader measures the view at its wrapped height, so
         * cachedHeight keeps the full height even after remeasureHeader shrinks the view.
         */
        public HeaderItem(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
            cachedWidth = viewHolder.itemView.getWidth();
            cachedHeight = viewHolder.itemView.getHeight();
        }

        /**
         * Returns the minimum height of a sticky header displayed at the top.
         */
        public int getMinHeight() {
            return minHeight;
        }

        public int getCachedHeight() {
            return cachedHeight;
        }

        public int getCachedWidth() {
            return cachedWidth;
        }

        /**
         * Returns the underlying view of this sticky header
         */
        public View getView() {
            return viewHolder.itemView;
        }

        public int getViewHeight() {
            return viewHolder.itemView.getHeight();
        }

        public RecyclerView.ViewHolder getViewHolder() {
            return viewHolder;
        }

        public int getViewWidth() {
            return viewHolder.itemView.getWidth();
        }
    }

    /**
     * Callback to capture the header state changes.
     */
    public interface HeaderListener {
        void onHeaderChanged(RecyclerView.ViewHolder vh, HeaderItem currentHeader);
    }

    /**
     * Cached headers by header id.
     */
    public LongSparseArray<HeaderItem> headers = new LongSparseArray<>();

    /**
     * The bounds of all headers.
     */
    public SparseArray<Rect> headerBounds = new SparseArray<>();

    /**
     * The minimum height of a sticky header displayed at the top, or -1 if none is set.
     */
    public int minHeight = -1;

    /**
     * When non-zero, obtainHeader reads the height of the view with this id inside a new header,
     * copies it into minHeight and resets this field to 0.
     */
    public int minHeightViewId;

    public HeaderListener listener;
    /**
     * prevheaderTop changes only when this is true, so without sticky mode headers never push each
     * other and each one scrolls with its section's first item.
     */
    public boolean stickyEnabled;

    /**
     * Throws IllegalStateException unless the adapter is a SectionHeaderAdapter and the layout
     * manager is a vertical LinearLayoutManager.
     */
    public final void checkSetup(RecyclerView parent) {
        if (!(parent.getAdapter() instanceof SectionHeaderAdapter)) {
            throw new IllegalStateException("adapter is not CcSectionHeaderAdapter");
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            throw new IllegalStateException("layout manager is not LinearLayoutManager");
        }

        if (((LinearLayoutManager) lm).getOrientation() != LinearLayoutManager.VERTICAL) {
            throw new IllegalStateException("linear layout manager is not vertical");
        }
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Do nothing if parent is missing adapter or lm
        if (parent.getAdapter() == null || parent.getLayoutManager() == null) {
            return;
        }

        // Fail fast on setup mistakes
        checkSetup(parent);

        SectionHeaderAdapter adapter = (SectionHeaderAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Example: a header that wraps to 48 px moves the section's first item down by 48 px,
        // leaving the gap the header is drawn into. This step may create and cache the header
        // during layout.
        if (isSectionStart(adapter, position)) {
            HeaderItem header = obtainHeader(parent, adapter, position);
            outRect.top += header.getCachedHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Do nothing if parent is missing adapter or lm
        if (parent.getAdapter() == null || parent.getLayoutManager() == null) {
            return;
        }

        // Fail fast on setup mistakes
        checkSetup(parent);

        SectionHeaderAdapter adapter = (SectionHeaderAdapter) parent.getAdapter();
        // Bounds are rebuilt on every draw, so findHeaderAt sees only headers drawn in the latest
        // frame.
        headerBounds.clear();

        int prevheaderTop = 0;

        int last = parent.getChildCount() - 1;
        // Going from the last child to the first places the lower header first, so its top is
        // already known when deciding whether to push the header above it.
        for (int i = last; i >= 0; i--) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // The first visible item always gets a header, other items only at a section start
            if (i == 0 || isSectionStart(adapter, position)) {
                HeaderItem header = obtainHeader(parent, adapter, position);
                View headerView = header.getView();

                // getBottom() equals the header's current height because the header is laid out at
                // 0. Example: a 40 px header above a header whose top is 30 is drawn at 30 - 40 =
                // -10.
                if (headerView.getBottom() >= prevheaderTop && prevheaderTop != 0) {
                    // Pushed up by the header drawn below
                    int headerTop = prevheaderTop - header.getViewHeight();
                    c.save();
                    c.translate(0, headerTop);
                    headerView.draw(c);
                    c.restore();

                    setHeaderBounds(position, 0, headerTop, header.getCachedWidth(), headerTop + header.getViewHeight());
                } else {
                    RecyclerView.MarginLayoutParams mlp = (RecyclerView.MarginLayoutParams) child
                            .getLayoutParams();
                    // Example: a child top of 148, a top margin of 0 and a cached height of 48
                    // give 100, so the header fills the gap reserved by getItemOffsets.
                    int headerTop = child.getTop() - mlp.topMargin - header.getCachedHeight();

                    if (stickyEnabled) {
                        int prevScrollHeight = header.getViewHeight();

                        // Example with a cached height of 100 and a minHeight of 40: a headerTop
                        // of -30 leaves 70 visible, so the height becomes 70; a headerTop of -80
                        // leaves 20, so the height is held at 40.
                        if (headerTop <= 0) {
                            // headerTop has exceeded parent's top, shrink the header down to the minimum height
                            int itemOffset = header.getCachedHeight() + headerTop;
                            if (minHeight != -1 && itemOffset > minHeight) {
                                remeasureHeader(parent, adapter, position, headerTop);
                            } else {
                                remeasureHeader(parent, adapter, position, minHeight - header.getCachedHeight());
                            }
                            headerTop = 0;
                        } else {
                            remeasureHeader(parent, adapter, position, 0);
                        }

                        // prevScrollHeight was read before remeasuring, so the listener fires only
                        // when this frame changed the header's height.
                        if (listener != null && prevScrollHeight != header.getViewHeight()) {
                            listener.onHeaderChanged(header.getViewHolder(), header);
                        }
                        // This value is used for the header above, which is drawn in a later
                        // iteration; a header pinned at 0 records 0, which turns pushing off.
                        prevheaderTop = headerTop;
                    }

                    c.save();
                    c.translate(0, headerTop);
                    headerView.draw(c);
                    c.restore();

                    // Stored by adapter position, spanning from 0 to the cached width and from
                    // headerTop down by the current height.
                    setHeaderBounds(position, 0, headerTop, header.getCachedWidth(), headerTop + header.getViewHeight());
                }
            }
        }
    }

    /**
     * The last two arguments are used as the Rect's right and bottom; a later put for the same
     * position replaces the earlier one.
     */
    public void setHeaderBounds(int position, int left, int top, int width, int height) {
        headerBounds.put(position, new Rect(left, top, width, height));
    }

    /**
     * obtainHeader never rebinds a cached header, so changed header content needs this call, which
     * makes each header be created and bound again.
     */
    public void clearCache() {
        headers.clear();
    }

    /**
     * Returns the cached header for the position's header id, creating, measuring and caching it if needed.
     */
    public HeaderItem obtainHeader(RecyclerView parent, SectionHeaderAdapter adapter, int position) {
        // Keying by header id gives all items of a section one holder, bound with the position of
        // the first item that asked for it.
        long id = adapter.getHeaderId(position);

        HeaderItem header = headers.get(id);
        if (header != null) {
            return header;
        }

        RecyclerView.ViewHolder viewHolder = adapter.createHeaderViewHolder(parent);
        adapter.bindHeaderViewHolder(viewHolder, position);

        View view = viewHolder.itemView;
        measureAndLayout(parent, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        header = new HeaderItem(viewHolder);
        headers.put(id, header);

        // Take the minimum height from the configured view once it has a height
        if (minHeightViewId != 0) {
            View minHeightView = view.findViewById(minHeightViewId);
            if (minHeightView == null) {
                throw new IllegalStateException("minHeightViewId is not found");
            }

            int viewHeight = minHeightView.getHeight();
            // A zero height leaves minHeightViewId set, so the next new header tries again.
            if (viewHeight != 0) {
                minHeight = viewHeight;
                minHeightViewId = 0;
            }
        }
        return header;
    }

    public ViewGroup.LayoutParams ensureLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Existing layout params are kept; new ones are made only when the view has none.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        return lp;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Finds the header which is being displayed on the given coordinates.
     */
    public int findHeaderAt(final int x, final int y) {
        // SparseArray keys are ascending, so where rects overlap the lowest position wins.
        int size = headerBounds.size();
        for (int i = 0; i < size; i++) {
            int key = headerBounds.keyAt(i);
            Rect rect = headerBounds.get(key);
            if (rect.contains(x, y)) {
                return key;
            }
        }
        return -1;
    }

    /**
     * itemPosition must be 0 or more, since position - 1 is also read. Example: header ids 1, 1, 2
     * make positions 0 and 2 section starts.
     */
    public boolean isSectionStart(SectionHeaderAdapter adapter, int itemPosition) {
        return /* First item */ 0 == itemPosition ||
                /* Others item */
                (adapter.getHeaderId(itemPosition) != adapter.getHeaderId(itemPosition - 1));
    }

    public boolean isStickyEnabled() {
        return stickyEnabled;
    }

    /**
     * Measures and layouts the header view to the correct size.
     */
    public void measureAndLayout(final RecyclerView parent, View header, int width, int height) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop()
                + parent.getPaddingBottom(), height);

        header.setLayoutParams(ensureLayoutParams(header, width, height));
        header.measure(childWidthSpec, childHeightSpec);

        // The header is placed at the origin because it is not a child of the RecyclerView;
        // onDrawOver positions it by translating the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * The new exact height is the cached height plus headerBottom, so the header must already be
     * cached, as onDrawOver ensures just before calling this.
     */
    public void remeasureHeader(final RecyclerView parent, SectionHeaderAdapter adapter,  int position, int headerBottom) {
        long id = adapter.getHeaderId(position);
        HeaderItem header = headers.get(id);
        int minHeight = headerBottom + header.getCachedHeight();
        measureAndLayout(parent, header.getView(), ViewGroup.LayoutParams.MATCH_PARENT, minHeight);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinHeightViewId(int minHeightViewId) {
        this.minHeightViewId = minHeightViewId;
    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    public void setStickyEnabled(boolean stickyEnabled) {
        this.stickyEnabled = stickyEnabled;
    }
}
