/*
 * Reserves space for dividers between RecyclerView items in linear and grid layouts, then paints
 * them into that space. getItemOffsets picks the grid or linear math from the layout manager, and
 * onDraw paints the dividers for the visible items. Both paths get the drawable through
 * getItemDivider, so a null result removes both the spacing and the drawing for that item. An
 * item's place within its span group (leading edges) decides the cross-axis dividers. The group's
 * place among all groups (trailing edges) decides the dividers along the scroll axis, and
 * showFirstDivider and showLastDivider control the outer ones.
 */
package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UiUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by every item unless getDivider is overridden; its intrinsic size is the divider
     * thickness.
     */
    public Drawable divider;
    /**
     * With the defaults there is a divider after the last item but none before the first.
     */
    public boolean showLastDivider = true;
    public boolean showFirstDivider;

    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider drawable; a TypedArray must be recycled once read, hence
        // the recycle call right after.
        final TypedArray attributes = context.obtainStyledAttributes(new int[]{
                android.R.attr.listDivider
        });

        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public DividerItemDecoration(@ColorInt int dividerColor) {
        // Defaults the thickness to 1dp converted to pixels.
        this(dividerColor, UiUtils.dpToPx(1));
    }

    public DividerItemDecoration(@ColorInt int dividerColor, int dividerSize) {
        // Setting both intrinsic width and height to dividerSize lets the drawable give the same
        // thickness whichever dimension the offset or drawing code reads.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(dividerSize);
        shapeDrawable.setIntrinsicHeight(dividerSize);

        shapeDrawable.getPaint().setColor(dividerColor);

        divider = shapeDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No divider for this item means no reserved space either.
        final Drawable divider = getItemDivider(parent, view);
        if (divider == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would get linear offsets.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final int orientation = gridLayoutManager.getOrientation();

            // A horizontal grid splits its cross-axis divider top and bottom, so it uses
            // getGridVerticalOffsets; vertical grids split it left and right.
            if (orientation == RecyclerView.HORIZONTAL) {
                getGridVerticalOffsets(outRect, view, divider, gridLayoutManager);
            } else {
                getGridHorizontalOffsets(outRect, view, divider, gridLayoutManager);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            getLinearOffsets(outRect, view, divider, linearLayoutManager);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Grids pass this check too; other layout managers get neither offsets nor drawing.
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            final int orientation = linearLayoutManager.getOrientation();

            // A vertical list needs horizontal bars between rows, so the vertical orientation maps
            // to drawHorizontalList.
            if (orientation == RecyclerView.VERTICAL) {
                drawHorizontalList(c, parent, linearLayoutManager);
            } else {
                drawVerticalList(c, parent, linearLayoutManager);
            }
        }
    }

    /**
     * For a horizontally scrolling list or grid, draws a cross-axis bar below each item that is
     * not in the last span. Items in span 0 also draw full-height bars before the first span group
     * and after each group, the last one only when showLastDivider is set.
     */
    public void drawVerticalList(Canvas c, RecyclerView parent, LinearLayoutManager layoutManager) {
        final int firstChildIndex = layoutManager.findFirstVisibleItemPosition();
        final int lastChildIndex = layoutManager.findLastVisibleItemPosition();

        // NO_POSITION means nothing is visible, so there is nothing to draw.
        if (firstChildIndex == RecyclerView.NO_POSITION) {
            return;
        }

        for (int childIndex = firstChildIndex; childIndex <= lastChildIndex; childIndex++) {
            final View child = layoutManager.findViewByPosition(childIndex);
            final Drawable divider = getItemDivider(parent, child);

            if (divider == null) {
                continue;
            }

            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Outside a grid both flags are true, so plain lists skip the cross-axis bar and every
            // item draws its own scroll-axis bars.
            final Edge edges = getLeadingEdges(layoutManager, childIndex);

            if (!edges.last) {
                final int left = child.getLeft() - layoutParams.leftMargin;
                final int right = child.getRight() + layoutParams.rightMargin;
                final int top = child.getBottom() + layoutParams.bottomMargin;
                // The bar starts just past the child's bottom margin; its thickness is the
                // intrinsic width, which equals the height for the color constructors.
                final int bottom = top + divider.getIntrinsicWidth();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            // Only the span-0 item of a group draws the full-height bars, so each group's bars are
            // drawn once rather than once per span.
            if (edges.first) {
                final Edge trailingEdges = getTrailingEdges(layoutManager, childIndex);

                final boolean showFirstDivider = this.showFirstDivider && trailingEdges.first;
                // Same conditions the offset methods use for the scroll axis, so the bars land in
                // the space getItemOffsets reserved.
                final boolean showLastDivider = this.showLastDivider || !trailingEdges.last;

                if (showFirstDivider) {
                    // Ends exactly at the child's left margin, filling the leading offset.
                    final int left = child.getLeft() - layoutParams.leftMargin - divider.getIntrinsicWidth();
                    final int right = left + divider.getIntrinsicWidth();
                    final int top = 0;
                    final int bottom = parent.getHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                if (showLastDivider) {
                    final int left = child.getRight() + layoutParams.rightMargin;
                    final int right = left + divider.getIntrinsicWidth();
                    final int top = 0;
                    final int bottom = parent.getHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    /**
     * Vertical counterpart of drawVerticalList: a bar to the right of each item not in the last
     * span. Span-0 items also draw full-width bars above the first group and below each group, the
     * last one only when showLastDivider is set.
     */
    public void drawHorizontalList(Canvas c, RecyclerView parent, LinearLayoutManager layoutManager) {
        final int firstChildIndex = layoutManager.findFirstVisibleItemPosition();
        final int lastChildIndex = layoutManager.findLastVisibleItemPosition();

        if (firstChildIndex == RecyclerView.NO_POSITION) {
            return;
        }

        for (int childIndex = firstChildIndex; childIndex <= lastChildIndex; childIndex++) {
            final View child = layoutManager.findViewByPosition(childIndex);
            final Drawable divider = getItemDivider(parent, child);

            if (divider == null) {
                continue;
            }

            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            final Edge edges = getLeadingEdges(layoutManager, childIndex);

            if (!edges.last) {
                // Here the cross-axis thickness comes from the intrinsic height.
                final int left = child.getRight() + layoutParams.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                final int top = child.getTop() - layoutParams.topMargin;
                final int bottom = child.getBottom() + layoutParams.bottomMargin;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (edges.first) {
                final Edge trailingEdges = getTrailingEdges(layoutManager, childIndex);

                final boolean showFirstDivider = this.showFirstDivider && trailingEdges.first;
                final boolean showLastDivider = this.showLastDivider || !trailingEdges.last;

                if (showFirstDivider) {
                    final int left = 0;
                    final int right = parent.getWidth();
                    final int top = child.getTop() - layoutParams.topMargin - divider.getIntrinsicHeight();
                    final int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                if (showLastDivider) {
                    final int left = 0;
                    final int right = parent.getWidth();
                    final int top = child.getBottom() + layoutParams.bottomMargin;
                    final int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    /**
     * Returns the same drawable for every position. Offsets and drawing both reach it through
     * getItemDivider, so a subclass overriding it can vary dividers per position, or return null
     * to suppress one.
     */
    @Nullable
    public Drawable getDivider(int itemPosition) {
        return divider;
    }

    @Nullable
    public Drawable getItemDivider(RecyclerView parent, View itemView) {
        final int itemPosition = parent.getLayoutManager().getPosition(itemView);
        return getDivider(itemPosition);
    }

    /**
     * first means the item starts at span 0, and last means its spans reach the final span.
     * Example: with spanCount 3, an item at spanIndex 1 with spanSize 2 gives 1 + 2 == 3, so it is
     * last but not first. Non-grid managers treat every item as filling the whole cross axis.
     */
    public Edge getLeadingEdges(LinearLayoutManager layoutManager, int position) {
        final boolean isFirstColumn;
        final boolean isLastColumn;

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();

            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            int spanSize = spanSizeLookup.getSpanSize(position);

            isFirstColumn = spanIndex == 0;
            isLastColumn = spanCount == spanSize + spanIndex;
        } else {
            isFirstColumn = true;
            isLastColumn = true;
        }

        return new Edge(isFirstColumn, isLastColumn);
    }

    /**
     * First means span group 0; last means the same group as position getItemCount() - 1. Outside grids each
     * position is its own group.
     */
    public Edge getTrailingEdges(LinearLayoutManager layoutManager, int position) {
        final boolean isLastRow;
        final boolean isFirstRow;

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();

            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            // Example: spanCount 2 with 5 single-span items gives groups {0,1}, {2,3} and {4}, so
            // only position 4 is in the last row.
            int lastSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(layoutManager.getItemCount() - 1, spanCount);

            isFirstRow = spanGroupIndex == 0;
            isLastRow = spanGroupIndex == lastSpanGroupIndex;
        } else {
            isFirstRow = position == 0;
            isLastRow = position == layoutManager.getItemCount() - 1;
        }

        return new Edge(isFirstRow, isLastRow);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    public void setShowFirstDivider(boolean showFirstDivider) {
        this.showFirstDivider = showFirstDivider;
    }

    /**
     * Offsets for a horizontally scrolling grid. Left and right lie along the scroll axis and use
     * the intrinsic width. Top and bottom split one cross-axis divider among the spans so every
     * cell loses the same total height.
     */
    public void getGridVerticalOffsets(Rect outRect, View view, Drawable divider, GridLayoutManager layoutManager) {
        final int itemPosition = layoutManager.getPosition(view);

        final Edge leadingEdges = getLeadingEdges(layoutManager, itemPosition);
        final Edge trailingEdges = getTrailingEdges(layoutManager, itemPosition);

        final int divWidth = divider.getIntrinsicHeight();
        // Each cell gives up (spanCount - 1)/spanCount of a divider. Example: thickness 6 and 3
        // spans give 4; the first span takes 0 above and 4 below, the middle 2 and 2, the last 4
        // and 0, so each gap between neighbours adds up to 6.
        final int divHeight = (divWidth * (layoutManager.getSpanCount() - 1)) / layoutManager.getSpanCount();

        final int left = showFirstDivider && trailingEdges.first ? divider.getIntrinsicWidth() : 0;
        final int right = showLastDivider || !trailingEdges.last ? divider.getIntrinsicWidth() : 0;

        final int top;

        // An item spanning every span is both first and last; testing first here and last for
        // bottom gives it 0 on both sides.
        if (leadingEdges.first) {
            top = 0;
        } else if (leadingEdges.last) {
            top = divHeight;
        } else {
            top = getSpanShare(layoutManager, itemPosition, divWidth, false);
        }

        final int bottom;

        if (leadingEdges.last) {
            bottom = 0;
        } else if (leadingEdges.first) {
            bottom = divHeight;
        } else {
            bottom = getSpanShare(layoutManager, itemPosition, divWidth, true);
        }

        outRect.set(left, top, right, bottom);
    }

    /**
     * top and bottom mean leading and trailing along the scroll axis and become left and right for
     * horizontal lists. Example: with the defaults and 3 items, each item gets a trailing gap of
     * the intrinsic height and position 0 gets none before it.
     */
    public void getLinearOffsets(Rect outRect, View view, Drawable divider, LinearLayoutManager layoutManager) {
        final int itemPosition = layoutManager.getPosition(view);
        final boolean isFirst = itemPosition == 0;
        final boolean isNotLast = itemPosition < layoutManager.getItemCount() - 1;

        int top = 0;
        int bottom = 0;

        if (showFirstDivider && isFirst) {
            top += divider.getIntrinsicHeight();
        }

        if (showLastDivider || isNotLast) {
            bottom += divider.getIntrinsicHeight();
        }

        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            outRect.set(0, top, 0, bottom);
        } else {
            outRect.set(top, 0, bottom, 0);
        }
    }

    /**
     * Offsets for a vertically scrolling grid, mirroring getGridVerticalOffsets with the axes
     * swapped. Left and right split the cross-axis divider by span using the intrinsic width, and
     * top and bottom follow the scroll-axis rules.
     */
    public void getGridHorizontalOffsets(Rect outRect, View view, Drawable divider, GridLayoutManager layoutManager) {
        final int itemPosition = layoutManager.getPosition(view);

        final Edge leadingEdges = getLeadingEdges(layoutManager, itemPosition);
        final Edge trailingEdges = getTrailingEdges(layoutManager, itemPosition);

        final int divWidth = divider.getIntrinsicWidth();
        final int divHeight = (divWidth * (layoutManager.getSpanCount() - 1)) / layoutManager.getSpanCount();

        final int left;

        if (leadingEdges.first) {
            left = 0;
        } else if (leadingEdges.last) {
            left = divHeight;
        } else {
            left = getSpanShare(layoutManager, itemPosition, divWidth, false);
        }

        final int top = showFirstDivider && trailingEdges.first ? divider.getIntrinsicHeight() : 0;

        final int right;

        if (leadingEdges.last) {
            right = 0;
        } else if (leadingEdges.first) {
            right = divHeight;
        } else {
            right = getSpanShare(layoutManager, itemPosition, divWidth, true);
        }

        final int bottom = showLastDivider || !trailingEdges.last ? divider.getIntrinsicHeight() : 0;

        outRect.set(left, top, right, bottom);
    }

    /**
     * Part of a divider that falls before the item (leading) or after it (trailing), in proportion
     * to the spans on that side, truncated by integer division. Example: 4 spans, size 8,
     * spanIndex 1, spanSize 2 gives leading 8*1/4 = 2 and trailing 8*(4-1-2)/4 = 2.
     */
    private int getSpanShare(GridLayoutManager layoutManager, int position, int size, boolean trailing) {
        final int spanCount = layoutManager.getSpanCount();
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spans = spanSizeLookup.getSpanIndex(position, spanCount);
        if (trailing) {
            spans = spanCount - spans - spanSizeLookup.getSpanSize(position);
        }
        return size * spans / spanCount;
    }

    /**
     * Pair of flags for the start and end of either a span group (leading) or the sequence of
     * groups (trailing); as an inner class each instance also holds a reference to the decoration.
     */
    public class Edge {
        public boolean first;
        public boolean last;

        public Edge(boolean first, boolean last) {
            this.first = first;
            this.last = last;
        }
    }
}
