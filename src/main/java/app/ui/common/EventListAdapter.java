package app.ui.common;

import android.view.View;

import rg.b0_2;

import adapter.ViewPagerAdapter;

/**
 * Despite the parameter name, clicks and longClicks match against the clicked child's view id.
 */
@Deprecated
public abstract class EventListAdapter<ITEM> extends ViewPagerAdapter<ITEM> {
    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public void onItemClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_CLICK, child.getId(), item);
    }

    public boolean onItemLongClick(View child, ITEM item) {
        itemEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(), item);
        return false;
    }

    public b0_2<ITEM> clicks(final @f.b0_2 int position) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, position);
    }

    public b0_2<ITEM> longClicks(final @f.b0_2 int position) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, position);
    }
}
