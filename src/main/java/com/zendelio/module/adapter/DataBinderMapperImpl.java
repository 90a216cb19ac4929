/*
 * Supplies data binding lookups for this module. collectDependencies registers the base adapters
 * mapper as its one dependency, and id and layout queries are answered from the static tables
 * below. Both getDataBinder overloads return null in every case, so creating a binding is left to
 * the dependencies. They throw only when layoutIds maps the id to a positive value and the view
 * has no tag.
 */
package com.zendelio.module.adapter;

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
     * SparseIntArray.get returns 0 for a missing key, so only a positive result marks a layout id
     * as registered here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        
        {
            	result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
        // Only the first view's tag is checked. A null or empty array has already returned null.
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
        // An unknown tag maps to 0 instead of unboxing a null Integer, which would throw
        // NullPointerException.
        Integer tmpVal = LayoutIdLookup.nameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    public static class BrLookup {
        public static final SparseArray<String> idToName = new SparseArray<>(1);
        static {
            // Id 0 is named "_all", the id data binding uses to mean every property changed.
            idToName.put(0, "_all");
        }
    }

}
