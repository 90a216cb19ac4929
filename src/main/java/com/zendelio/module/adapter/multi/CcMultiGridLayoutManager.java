package com.zendelio.module.adapter.multi;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import item.FullSpanGroup;
import item.ItemGroup;

/**
 * Grid manager whose span lookup widens some rows of a MultiAdapter to the full span count.
 */
public class CcMultiGridLayoutManager extends GridLayoutManager {
    public ArrayList<ItemGroup> fullSpanItems = new ArrayList<>();

    public CcMultiGridLayoutManager(Context context, int spanCount, final MultiAdapter adapter) {
        super(context, spanCount);

        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // locate returns null at or past the last item, so position must be below
                // adapter.getItemCount().
                MultiAdapter.ItemPosition itemPosition = adapter.locate(position);
                ItemGroup group = adapter.getGroup(itemPosition.groupIndex);
                if(group instanceof FullSpanGroup) {
                    return getSpanCount();
                }
                // Headers and footers get the full width only while this list is non-empty. With
                // an empty list, each item outside a FullSpanGroup takes 1 span.
                for(ItemGroup fullSpanItem : fullSpanItems) {
                    if(group == fullSpanItem || group.isHeader(itemPosition.itemIndex) || group.isFooter(itemPosition.itemIndex)) {
                        return getSpanCount();
                    }
                }

                return 1;
            }
        });
    }

    public void addFullSpanItem(ItemGroup item) {
        fullSpanItems.add(item);
    }
}
