/*
 * Extends the item press listener so that taps on headers drawn by a StickyHeaderDecoration call
 * onHeaderClick with the position of the item whose header was hit. On the first intercepted event
 * it finds the decoration among the RecyclerView's item decorations and builds a tap detector for
 * it. Events over a header's recorded bounds go to that detector, and all other events go to the
 * item press logic. No event is ever intercepted.
 */
package app.stickyheader;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is an itemPressTouchListener but it also has the ability to detect header clicks.
 */
public abstract class HeaderClickListener extends ItemPressTouchListener {

    public GestureDetector clickDetector;
    public StickyHeaderDecoration decoration;

    public abstract void onHeaderClick(int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The decoration is searched for on each event until it is found; if none is installed,
        // every event takes the item press path.
        if (decoration == null) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(i);
                if (itemDecoration instanceof StickyHeaderDecoration) {
                    setDecoration(recyclerView, (StickyHeaderDecoration) itemDecoration);
                    break;
                }
            }

            if (decoration == null) {
                // No sticky header decoration installed
                return super.onInterceptTouchEvent(recyclerView, e);
            }
        }

        // These are view-relative coordinates, matching the bounds the decoration recorded in its
        // last onDrawOver pass; -1 means no header is under the point.
        final int position = decoration.findHeaderAt((int) e.getX(), (int) e.getY());
        // Down events on a header skip the item press logic; header events are not intercepted.
        if (position >= 0) {
            // Header click.
            clickDetector.onTouchEvent(e);
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
                super.onInterceptTouchEvent(recyclerView, e);
            }
            return false;
        } else {
            return super.onInterceptTouchEvent(recyclerView, e);
        }
    }

    /**
     * Events are never intercepted, so nothing reaches this method.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Intentionally left empty.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Intentionally left empty.
    }

    public void setDecoration(RecyclerView recyclerView, final StickyHeaderDecoration decoration) {
        this.decoration = decoration;

        // The header is looked up again on the up event, so the header under the lifted finger is
        // the one reported.
        this.clickDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = decoration.findHeaderAt((int) e.getX(), (int) e.getY());
                if (position >= 0) {
                    onHeaderClick(position);
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Override required, but use onHeaderClick() instead.
    }
}
