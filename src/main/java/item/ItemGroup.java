package item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a MultiAdapter: an optional header row, the data rows and an optional footer
 * row. Row indexes count the header, so with a header the first data row is index 1.
 */
public abstract class ItemGroup {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;

    public final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();

    /** Number of data rows, header and footer not counted. */
    public abstract int getDataCount();

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ItemViewHolder holder, int itemIndex, List<Object> payloads);

    public boolean hasHeader() {
        return false;
    }

    public boolean hasFooter() {
        return false;
    }

    public int getItemCount() {
        return getDataCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public boolean isHeader(int itemIndex) {
        return hasHeader() && itemIndex == 0;
    }

    public boolean isFooter(int itemIndex) {
        return hasFooter() && itemIndex == getItemCount() - 1;
    }

    /** Stable id of a data row (0-based data index); NO_ID unless a group has ids. */
    public long getItemId(int dataIndex) {
        return RecyclerView.NO_ID;
    }

    public int getItemViewType(int groupIndex, int itemIndex) {
        int ownType = isHeader(itemIndex) ? TYPE_HEADER : isFooter(itemIndex) ? TYPE_FOOTER : TYPE_ITEM;
        return ViewTypes.of(groupIndex, ownType);
    }

    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
        observers.add(observer);
    }

    /** Tells the adapters this group is in that its rows changed. */
    public void notifyChanged() {
        for (RecyclerView.AdapterDataObserver observer : observers) {
            observer.onChanged();
        }
    }
}
