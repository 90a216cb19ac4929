/*
 * Gives a header/footer adapter two independent event streams. Header events carry the tapped view
 * id, and item events carry the bound item. Each stream is filtered by kind and by child view id.
 * Because the relays are separate, a header view and an item view that share an id never mix.
 * Footers get no stream here.
 */
package app.ui.common;

import androidx.annotation.IdRes;

import android.view.View;

import io.reactivex.Observable;

import adapter.BindingViewHolder;
import baseadapter.HeaderFooterAdapter;

@Deprecated
public abstract class HeaderEventAdapter<VH extends BindingViewHolder, VH_HEADER extends BindingViewHolder, VH_FOOTER extends BindingViewHolder, ITEM, DATA>
        extends HeaderFooterAdapter<VH, VH_HEADER, VH_FOOTER, ITEM, DATA> {

    /**
     * The payload type is Integer because the header emit methods pass the view id as the item.
     */
    public ItemEventRelay<Integer> headerEvents = new ItemEventRelay<>();
    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public Observable<Integer> headerClicks(final @IdRes int id) {
        return headerEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public Observable<ITEM> itemClicks(final @IdRes int id) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public Observable<ITEM> itemLongClicks(final @IdRes int id) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }

    public Observable<Integer> headerLongClicks(final @IdRes int id) {
        return headerEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }


    public void onHeaderClick(View child) {
        headerEvents.emit(ItemEventRelay.KIND_CLICK,child.getId(),child.getId());
    }

    public void onItemClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_CLICK, child.getId(), item);
    }

    /**
     * The false result, if returned from View.OnLongClickListener, leaves the long click
     * unconsumed.
     */
    public boolean onItemLongClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(), item);
        return false;
    }

    public void onHeaderLongClick(View child) {
        headerEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(),child.getId());
    }
}
