/*
 * RecyclerView adapter that joins a list of ItemGroups into one flat run of positions. locate
 * turns an adapter position into a group index and an index inside that group, and binding, ids
 * and view types are then delegated to that group. onCreateViewHolder recovers the group from the
 * view type through ViewTypes.groupIndexOf. A change reported by any group through the shared
 * dataObserver triggers a full notifyDataSetChanged.
 */
package com.zendelio.module.adapter.multi;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import item.ItemGroup;
import item.ItemViewHolder;
import item.ViewTypes;

public class MultiAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public ArrayList<ItemGroup> items = new ArrayList<>();

    /**
     * Only onChanged is overridden, so range notifications from a group fall to
     * AdapterDataObserver's empty defaults.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public interface ChangeListener {
        void onChanged();
    }

    public class ItemPosition {
        public int groupIndex;
        public int itemIndex;

        public ItemPosition(int groupIndex, int itemIndex) {
            this.groupIndex = groupIndex;
            this.itemIndex = itemIndex;
        }
    }

    public void addGroup(ItemGroup group) {
        group.registerObserver(dataObserver);
        items.add(group);
    }

    public ItemGroup getGroup(int index) {
        return items.get(index);
    }

    public int getGroupCount() {
        return items.size();
    }

    public ItemPosition locate(int adapterPosition) {
        int itemIndex = 0;
        for(int i=0; i < items.size(); i++) {
            ItemGroup group = items.get(i);
            // With groups of 2 and 3 items, position 3 fails 3 < 2 and moves itemIndex to 2. It
            // then passes 3 < 5 and yields group 1, item 1. Positions at or past the total return
            // null.
            if(adapterPosition < itemIndex + group.getItemCount()) {
                return new ItemPosition(i, adapterPosition - itemIndex);
            }

            itemIndex += group.getItemCount();
        }

        return null;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        for(ItemGroup group : items) {
            itemCount += group.getItemCount();
        }

        return itemCount;
    }

    /**
     * RecyclerView calls the payload overload, which this class overrides, so this form is left
     * empty.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        ItemPosition pos = locate(position);
        items.get(pos.groupIndex).onBindViewHolder(holder, pos.itemIndex, payloads);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int groupIndex = ViewTypes.groupIndexOf(viewType);
        return items.get(groupIndex).onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int adapterPosition) {
        ItemPosition p = locate(adapterPosition) ;
        ItemGroup item = items.get(p.groupIndex);
        // header 와 footer 는 group 마다 고유한 음수 id 를 갖는다.
        if(item.isHeader(p.itemIndex)) {
            // Headers get -2g-2 and footers -2g-3, so group 0 uses -2 and -3 and group 1 uses -4
            // and -5, with no collisions. Other items subtract the header slot, so the group's own
            // items count from 0.
            return -2 * p.groupIndex - 2;
        } else if(item.isFooter(p.itemIndex)) {
            return -2 * p.groupIndex - 3;
        } else {
            return item.getItemId(item.hasHeader() ? (p.itemIndex - 1) : p.itemIndex);
        }
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        ItemPosition y = locate(adapterPosition);
        if(y != null) {
            // onCreateViewHolder reaches the right group only if ViewTypes.groupIndexOf decodes
            // this type back to the index passed here. Positions past the end give NO_POSITION.
            return items.get(y.groupIndex).getItemViewType(y.groupIndex, y.itemIndex);
        } else {
            return RecyclerView.NO_POSITION;
        }
    }
}
