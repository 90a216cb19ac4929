/*
 * Gives the same data binding lookups as the adapter module's mapper. The difference is that
 * collectDependencies registers two mappers, the base adapters one and
 * com.zendelio.module.adapter.DataBinderMapperImpl. Both getDataBinder overloads return null in
 * every case. They throw only when layoutIds maps the id to a positive value and the view has no
 * tag.
 */
package com.zendelio.module.architecture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for missing keys, so only a positive value counts as a layout
     * registered here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two dependencies added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        
        {
            	result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
        
        {
            	result.add(new com.zendelio.module.adapter.DataBinderMapperImpl());
        }
        

        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrLookup.idToName.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindings, View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindings, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Only views[0] is checked for a tag. Null or empty arrays have already returned null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // A missing tag yields 0 rather than unboxing null.
        Integer tmpVal = LayoutIdLookup.nameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    public static class BrLookup {
        public static final SparseArray<String> idToName = new SparseArray<>(1);
        static {
            // Id 0 is "_all", the data binding id for a change to every property.
            idToName.put(0, "_all");
        }
    }

}
