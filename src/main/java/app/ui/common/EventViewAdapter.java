/*
 * Gives a ListAdapter whose holders are BindingViewHolders streams of the items behind clicked or
 * long-clicked child views, each filtered by view id.
 */
package app.ui.common;

import androidx.annotation.IdRes;

import android.view.View;

import io.reactivex.Observable;

import adapter.BindingViewHolder;
import adapter.ListAdapter;

@Deprecated
public abstract class EventViewAdapter<VH extends BindingViewHolder, ITEM> extends ListAdapter<VH, ITEM> {

    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public Observable<ITEM> clicks(final @IdRes int id) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public Observable<ITEM> longClicks(final @IdRes int id) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }

    public void onItemClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_CLICK, child.getId(), item);
    }

    /**
     * Emits and then returns false, so a listener that forwards the result leaves the long click
     * unconsumed.
     */
    public boolean onItemLongClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(), item);
        return false;
    }

}
