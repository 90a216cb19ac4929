/*
 * Grid layout manager whose span lookup asks the MultiAdapter which group and in-group index an
 * adapter position belongs to. It gives the whole row to FullSpanGroup groups, to headers and
 * footers, and to groups added with addFullSpanItem. All other items take one span.
 */
package com.zendelio.module.adapter.multi;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import item.FullSpanGroup;
import item.ItemGroup;

public class CcMultiGridLayoutManager extends GridLayoutManager {
    public ArrayList<ItemGroup> fullSpanItems = new ArrayList<>();

    public CcMultiGridLayoutManager(Context context, int spanCount, final MultiAdapter adapter) {
        super(context, spanCount);

        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiAdapter.ItemPosition itemPosition = adapter.locate(position);
                ItemGroup group = adapter.getGroup(itemPosition.groupIndex);
                if(group instanceof FullSpanGroup) {
                    return getSpanCount();
                }
                // Headers and footers always get the full width, as do the groups in this list.
                if(group.isHeader(itemPosition.itemIndex) || group.isFooter(itemPosition.itemIndex)) {
                    return getSpanCount();
                }
                for(ItemGroup fullSpanItem : fullSpanItems) {
                    // Matching is by reference, so the exact instance passed to addFullSpanItem
                    // must be the one added to the adapter.
                    if(group == fullSpanItem) {
                        return getSpanCount();
                    }
                }

                // With spanCount 3, three ordinary items share a row, while a full-span item
                // returns 3 and fills its row alone.
                return 1;
            }
        });
    }

    public void addFullSpanItem(ItemGroup item) {
        fullSpanItems.add(item);
    }
}
