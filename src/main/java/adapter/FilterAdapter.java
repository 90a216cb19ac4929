/*
 * Adds selectable filtering to ListAdapter. When a filter is set, applyFilter copies matching
 * items from the full list into filteredItems, and getItem and getItemCount read from that copy
 * instead. While attached to a RecyclerView, an observer re-runs the filter after any change
 * notification. skipRefresh stops the notification that applyFilter itself sends from looping
 * back.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class FilterAdapter<VH extends RecyclerView.ViewHolder, ITEM> extends ListAdapter<VH, ITEM> {
	public ArrayList<Filter<ITEM>> filters = new ArrayList<>();
	public Filter<ITEM> filter;

	public ArrayList<ITEM> filteredItems;

	public boolean skipRefresh;
	public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			onDataChanged();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			onDataChanged();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			onDataChanged();
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			onDataChanged();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			onDataChanged();
		}

		// Example: notifyItemInserted runs applyFilter, which sets skipRefresh and calls
		// notifyDataSetChanged; the resulting onChanged sees the flag, skips filtering and clears
		// it.
		public void onDataChanged() {
			if (!skipRefresh) {
				applyFilter();
			}

			skipRefresh = false;
		}
	};

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		registerAdapterDataObserver(observer);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);

		unregisterAdapterDataObserver(observer);
	}

	@Override
	public ITEM getItem(int position) {
		if (this.filteredItems != null) {
			// Indexes the filtered list, so an out-of-range position throws instead of returning
			// null as the base does.
			return this.filteredItems.get(position);
		}

		return super.getItem(position);
	}

	public void addFilter(Filter<ITEM> filter) {
		this.filters.add(filter);
	}

	public void selectFilter(int filterIndex) {
		this.filter = this.filters.get(filterIndex);
		applyFilter();
	}

	/**
	 * With filteredItems null, reads fall back to the full list; the following onChanged runs
	 * applyFilter, which returns early because no filter is set.
	 */
	public void clearFilter() {
		this.filteredItems = null;
		this.filter = null;

		notifyDataSetChanged();
	}

	public final void applyFilter() {
		final ArrayList<ITEM> items = getItems();
		// Returning early keeps any previous filteredItems in place.
		if (items == null || this.filter == null) {
			return;
		}

		if (this.filteredItems == null) {
			this.filteredItems = new ArrayList<>();
		} else {
			this.filteredItems.clear();
		}

		for (int i = 0; i < items.size(); i++) {
			final ITEM item = items.get(i);
			if (this.filter.accept(item)) {
				this.filteredItems.add(item);
			}
		}

		// Set before notifyDataSetChanged() so a callback it raises does not re-run applyFilter; the flag stays set
		// until some callback consumes it.
		this.skipRefresh = true;

		notifyDataSetChanged();
	}

	public void setFilter(Filter<ITEM> filter) {
		this.filter = filter;
		applyFilter();
	}

	@Override
	public int getItemCount() {
		if (this.filteredItems != null) {
			return this.filteredItems.size();
		} else {
			return super.getItemCount();
		}
	}

	public interface Filter<ITEM> {
		boolean accept(ITEM item);
	}
}
