/*
 * Gives a ViewPagerAdapter streams of the items whose child views were clicked or long-clicked,
 * each filtered by the child view id.
 */
package app.ui.common;

import androidx.annotation.IdRes;

import android.view.View;

import io.reactivex.Observable;

import adapter.ViewPagerAdapter;

@Deprecated
public abstract class EventListAdapter<ITEM> extends ViewPagerAdapter<ITEM> {
    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public void onItemClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_CLICK, child.getId(), item);
    }

    /**
     * A View.OnLongClickListener that passes this false back leaves the long click unconsumed.
     */
    public boolean onItemLongClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(), item);
        return false;
    }

    /**
     * Despite its name, position is compared with the child view id that was passed to emit.
     */
    public Observable<ITEM> clicks(final @IdRes int position) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, position);
    }

    public Observable<ITEM> longClicks(final @IdRes int position) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, position);
    }
}
