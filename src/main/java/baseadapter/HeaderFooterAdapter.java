package baseadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.BindingViewHolder;

/**
 * A list of items between an optional header and footer row; header and footer are bound from one
 * data object, the rows between them from the items.
 */
public abstract class HeaderFooterAdapter<VH extends BindingViewHolder, VH_HEADER extends BindingViewHolder,
        VH_FOOTER extends BindingViewHolder, ITEM, DATA> extends RecyclerView.Adapter<BindingViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    public ArrayList<ITEM> items = new ArrayList<>();
    public DATA data;
    public boolean hasHeader;
    public boolean hasFooter;

    public abstract VH_HEADER onCreateHeaderViewHolder(ViewGroup parent);

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract VH_FOOTER onCreateFooterViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH_HEADER holder, DATA data);

    public abstract void onBindItemViewHolder(VH holder, ITEM item, int itemPosition);

    public abstract void onBindFooterViewHolder(VH_FOOTER holder, DATA data);

    public void setHeaderFooter(boolean hasHeader, boolean hasFooter) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    public void setData(DATA data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<ITEM> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public ITEM getItem(int itemPosition) {
        return items.get(itemPosition);
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) return TYPE_HEADER;
        if (hasFooter && position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent);
        if (viewType == TYPE_FOOTER) return onCreateFooterViewHolder(parent);
        return onCreateItemViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder((VH_HEADER) holder, data);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder((VH_FOOTER) holder, data);
        } else {
            int itemPosition = position - (hasHeader ? 1 : 0);
            onBindItemViewHolder((VH) holder, getItem(itemPosition), itemPosition);
        }
    }
}
