package app.ui.common;

import android.view.View;

import rg.b0_2;

import baseadapter.BaseHolder;
import baseadapter.DataAdapter;

/**
 * No item is passed; each event emits the clicked view's id, so clicks(id) always emits id itself.
 */
@Deprecated
public abstract class EventDataAdapter<VH extends BaseHolder, DATA> extends DataAdapter<VH, DATA> {

    public ItemEventRelay<Integer> clickEvents = new ItemEventRelay<>();

    public b0_2<Integer> clicks(final @f.b0_2 int id) {
        return clickEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public b0_2<Integer> longClicks(final @f.b0_2 int id) {
        return clickEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }

    public void onClick(View child) {
        clickEvents.emit(ItemEventRelay.KIND_CLICK,child.getId(),child.getId());
    }

    public void onLongClick(View child) {
        clickEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(),child.getId());
    }

}
