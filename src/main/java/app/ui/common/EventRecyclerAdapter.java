package app.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ListAdapter;

import rg.b0_2;

/**
 * Events are keyed by the clicked child's view id; subscribe with that same id.
 */
@Deprecated
public abstract class EventRecyclerAdapter<VH extends RecyclerView.ViewHolder, ITEM> extends ListAdapter<VH, ITEM> {

    public ItemEventRelay<ITEM> itemEvents = new ItemEventRelay<>();

    public b0_2<ITEM> clicks(final @f.b0_2 int id) {
        return itemEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public b0_2<ITEM> longClicks(final @f.b0_2 int id) {
        return itemEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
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

}
