/*
 * Binding adapters for RecyclerView attributes: setting the adapter, attaching an empty-state
 * decoration, and choosing a linear or grid layout manager from a name given in the layout. The
 * two layout-manager attribute names both lead to the same code.
 */
package app.binding;

import android.graphics.drawable.Drawable;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EmptyViewDecoration;

public class RecyclerViewBindingAdapters {
    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter("emptyDrawable")
    public static void setEmptyDrawable(RecyclerView recyclerView, Drawable drawable) {
        // Add the decoration only once
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            // The check is by type, so once any EmptyViewDecoration is attached, later drawables
            // are ignored.
            if (recyclerView.getItemDecorationAt(i) instanceof EmptyViewDecoration) return;
        }

        recyclerView.addItemDecoration(new EmptyViewDecoration(drawable));
    }

    @BindingAdapter(value={"layoutManager", "spanCount"}, requireAll=false)
    public static void setLayoutManagerByName(RecyclerView recyclerView, String layoutManagerName, int spanCount) {
        // Either the fully qualified class name or the simple name is accepted; any other name
        // leaves the current layout manager in place.
        if (layoutManagerName.equals(LinearLayoutManager.class.getName()) || layoutManagerName.equals("LinearLayoutManager")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        } else if (layoutManagerName.equals(GridLayoutManager.class.getName()) || layoutManagerName.equals("GridLayoutManager")) {
            // An absent spanCount arrives as 0 and, like any negative count, becomes a single
            // span.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount > 0 ? spanCount : 1));
        }
    }

    @BindingAdapter(value={"layoutManager2", "spanCount"}, requireAll=false)
    public static void setLayoutManagerCompat(RecyclerView recyclerView, String layoutManagerName, int spanCount) {
        setLayoutManagerByName(recyclerView, layoutManagerName, spanCount);
    }
}
