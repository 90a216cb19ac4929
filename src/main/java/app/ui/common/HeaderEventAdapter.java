package app.ui.common;

import android.view.View;

import rg.b0_2;

import baseadapter.BaseHolder;
import baseadapter.HeaderFooterAdapter;

/**
 * Headers and items use separate relays, so the same view id in both never crosses over.
 */
@Deprecated
public abstract class HeaderEventAdapter<VH extends BaseHolder, VH_HEADER extends BaseHolder, VH_FOOTER extends BaseHolder, ITEM, DATA>
        extends HeaderFooterAdapter<VH, VH_HEADER, VH_FOOTER, ITEM, DATA> {

    /**
     * Headers carry no item; the view id is both key and payload, so headerClicks(id) emits id.
     */
    public ItemEventRelay<Integer> headerEvents = new ItemEventRelay<>();
    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public b0_2<Integer> headerClicks(final @f.b0_2 int id) {
        return headerEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public b0_2<ITEM> itemClicks(final @f.b0_2 int id) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public b0_2<ITEM> itemLongClicks(final @f.b0_2 int id) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }

    public b0_2<Integer> headerLongClicks(final @f.b0_2 int id) {
        return headerEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }


    public void onHeaderClick(View child) {
        headerEvents.emit(ItemEventRelay.KIND_CLICK,child.getId(),child.getId());
    }

    public void onItemClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_CLICK, child.getId(), item);
    }

    /**
     * Emits whether or not anyone subscribes; the return value is always false.
     */
    public boolean onItemLongClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(), item);
        return false;
    }

    public void onHeaderLongClick(View child) {
        headerEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(),child.getId());
    }
}
