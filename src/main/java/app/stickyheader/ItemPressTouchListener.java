package app.stickyheader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks at most one pressed item through pressedPosition, with NO_POSITION meaning nothing is
 * pressed; press feedback, click and long press all come from the same touch stream.
 */
public abstract class ItemPressTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public static final int NO_POSITION = -1;

    public GestureDetector gestureDetector;
    public int touchSlop;
    public float downX;
    public float downY;
    public int pressedPosition = NO_POSITION;
    public boolean longPressed;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent motionEvent) {
        // The detector is built only on the first call, so later calls return at once.
        init(recyclerView);

        // Every event goes to the detector so it can time a long press. A long press clears
        // pressedPosition, so the following UP returns early and no click is reported.
        gestureDetector.onTouchEvent(motionEvent);
        handleTouch(recyclerView, motionEvent);

        // Returning false never intercepts, so children and scrolling still get the touch.
        return false;
    }

    /** Handle all the logic of showing/hiding the press state of views **/
    public void handleTouch(RecyclerView recyclerView, MotionEvent event) {
        int action = event.getAction();
        // This early return applies only to DOWN, so UP and cancel events that end off any item
        // still release the press.
        int touchedPosition = getItemPosition(recyclerView, event);

        // Do not start a press if the touched view is not a list item
        if (touchedPosition < 0 && action == MotionEvent.ACTION_DOWN) {
            return;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Don't press if there's another recycler scroll in progress
            boolean isScrollInProgress = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
            if (canPress(recyclerView, event) && !isScrollInProgress) {
                // Save the coordinates of the down event
                downX = event.getRawX();
                downY = event.getRawY();

                // Reset flag
                longPressed = false;

                // Set this item as pressed
                setItemPressed(recyclerView, touchedPosition, true);
            }

        } else {
            // If we're not currently pressing an item, don't handle any touch event
            if (pressedPosition == NO_POSITION) {
                return;
            }

            if (action == MotionEvent.ACTION_MOVE) {
                // Get the distance between this move event and the down event
                int dx = (int) Math.abs(downX - event.getRawX());
                int dy = (int) Math.abs(downY - event.getRawY());

                // We should cancel the press state if the move event meets these requirements:
                // 1) Move event is on a different item
                // OR: This move event has moved outside of "stay-pressed" distance
                boolean differentPosition = pressedPosition != touchedPosition;
                // The comparison is strict, so a move of exactly touchSlop keeps the press.
                boolean outsideStayPressedDistance = dy > touchSlop || dx > touchSlop;
                if (differentPosition || outsideStayPressedDistance) {
                    // This sets pressedPosition to NO_POSITION, so the rest of the gesture is
                    // ignored. Moving back neither presses again nor clicks.
                    setItemPressed(recyclerView, pressedPosition, false);
                }

            } else if (action == MotionEvent.ACTION_UP) {
                // If we did NOT long-press
                if (!longPressed) {
                    onItemClick(pressedPosition);
                    recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                }
                setItemPressed(recyclerView, pressedPosition, false);

            } else {
                // Any other event (which we'll assume is a cancellation event)
                setItemPressed(recyclerView, pressedPosition, false);
            }
        }
    }

    /** Implement to handle the item click action **/
    public abstract void onItemClick(int position);

    /** Override to handle the item long press action **/
    public void onItemLongPress(int position) {
        // default implementation does nothing
    }

    public int getItemPosition(RecyclerView recyclerView, MotionEvent event) {
        View view = findChildView(recyclerView, event);
        return recyclerView.getChildAdapterPosition(view);
    }

    public View findChildView(RecyclerView recyclerView, MotionEvent event) {
        return recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    /**
     * Searches all descendants recursively. x and y must be raw screen coordinates, because
     * isInsideView compares them with screen locations.
     */
    public boolean isPointInClickableChild(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                view = parent.getChildAt(i);
                if ((isClickableView(view) && view.isShown() && isInsideView(view, x, y)) || isPointInClickableChild(view, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void init(RecyclerView recyclerView) {
        // Don't need to init twice
        if (gestureDetector != null) {
            return;
        }

        // Create a GestureDetector to listen for long-presses
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (pressedPosition != NO_POSITION) {
                    // Set flag to prevent handling the onclick event
                    longPressed = true;

                    // Get the pressed item
                    int position = pressedPosition;

                    // Unpress the item
                    setItemPressed(recyclerView, position, false);

                    // Call custom handler
                    onItemLongPress(position);

                }
            }
        });

        // Store the ViewConfig touch slop value
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();

        // When child views change, we need to update the pressed item state
        // to show the correct view as pressed xor not pressed.
        // (Views are recycled in RecyclerView.)
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Do nothing.
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Reapplying the pressed look by position stops a recycled view from keeping a
                // press that belongs to another item.
                refreshPressedState(recyclerView);
            }
        });
    }

    public boolean isClickableView(View view) {
        return view.hasOnClickListeners();
    }

    public boolean canPress(RecyclerView rv, MotionEvent event) {
        View view = findChildView(rv, event);
        // If the item or the touched child has its own click listener, that view shows its own
        // feedback, so no press is set here.
        return !isClickableView(view)
                && !isPointInClickableChild(view, (int) event.getRawX(), (int) event.getRawY());
    }

    public boolean isInsideView(View child, int xRaw, int yRaw) {
        int[] coords = new int[2];
        child.getLocationOnScreen(coords);
        int left = coords[0];
        int right = left + child.getWidth();
        int top = coords[1];
        int bottom = top + child.getHeight();
        // All four edges count as inside. For example, left 50 and width 100 accept x from 50 to
        // 150.
        return xRaw >= left && xRaw <= right && yRaw >= top && yRaw <= bottom;
    }

    /**
     * Iterate over the visible items to update their press state correctly.
     */
    public void refreshPressedState(RecyclerView recyclerView) {
        if (pressedPosition == NO_POSITION) {
            return;
        }

        // Loop over the visible list items
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            // If this is the pressed item, set it as 'pressed'
            View listItem = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(listItem);
            if (vh != null) {
                // Every visible item is set, so only the one matching pressedPosition stays
                // pressed.
                listItem.setPressed(vh.getAdapterPosition() == pressedPosition);
            }
        }
    }

    /**
     * Set the press state on the item at the indicated position.
     */
    public void setItemPressed(RecyclerView recyclerView, int position, boolean pressed) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(position);
        // When no view is returned, only pressedPosition changes, and refreshPressedState applies
        // it to the view later.
        if (view != null) {
            view.setPressed(pressed);
        }

        // Remember the pressed position
        pressedPosition = (pressed) ? position : NO_POSITION;
    }
}
