/*
 * Adds click and long-click streams to a DataAdapter, each filtered by the id of the child view.
 * The emitted payload is that same view id, so a subscriber gets back the id it filtered on and
 * not a position or a data item.
 */
package app.ui.common;

import androidx.annotation.IdRes;

import android.view.View;

import io.reactivex.Observable;

import adapter.BindingViewHolder;
import baseadapter.DataAdapter;

@Deprecated
public abstract class EventDataAdapter<VH extends BindingViewHolder, DATA> extends DataAdapter<VH, DATA> {

    public ItemEventRelay<Integer> clickEvents = new ItemEventRelay<>();

    public Observable<Integer> clicks(final @IdRes int id) {
        return clickEvents.observe(ItemEventRelay.KIND_CLICK, id);
    }

    public Observable<Integer> longClicks(final @IdRes int id) {
        return clickEvents.observe(ItemEventRelay.KIND_LONG_CLICK, id);
    }

    public void onClick(View child) {
        clickEvents.emit(ItemEventRelay.KIND_CLICK,child.getId(),child.getId());
    }

    public void onLongClick(View child) {
        clickEvents.emit(ItemEventRelay.KIND_LONG_CLICK,child.getId(),child.getId());
    }

}
