/*
 * Keeps the adapter's items in a list created on the first add. None of the mutators notify the
 * RecyclerView, so callers must send the matching notify call themselves.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Yarı otomatik eleman listelerini yönetebilen [RecyclerView.Adapter].
 *
 * @param <VH> ViewHolder tipi
 * @param <ITEM> Eleman tipi
 */
@Deprecated
public abstract class ListAdapter<VH extends RecyclerView.ViewHolder, ITEM> extends RecyclerView.Adapter<VH> {
	public ArrayList<ITEM> items;

	public void addItemAt(int position, ITEM item) {
		if (items == null) {
			items = new ArrayList<>();
		}

		items.add(position, item);
	}

	public void addItem(ITEM item) {
		if (items == null) {
			items = new ArrayList<>();
		}

		items.add(item);
	}

	public void addAllItemsAt(int position, ArrayList<ITEM> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}

		this.items.addAll(position, items);
	}

	public void addAllItems(ArrayList<ITEM> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}

		this.items.addAll(items);
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	public ITEM getItem(int position) {
		// Positions at or past the end return null; a negative position still reaches
		// ArrayList.get and throws.
		if (items == null || position >= items.size()) {
			return null;
		}

		return items.get(position);
	}

	public ArrayList<ITEM> getItems() {
		return items;
	}

	public void removeItemAt(int position) {
		if (items != null) {
			items.remove(position);
		}
	}

	public void removeItem(ITEM item) {
		// Removes only the first element equal to item.
		if (items != null) {
			items.remove(item);
		}
	}

	public void setItems(ArrayList<ITEM> items) {
		// Stores the caller's list itself, so later changes through either reference affect the
		// adapter.
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}
}
