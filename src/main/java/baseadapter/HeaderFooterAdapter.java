package baseadapter;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingViewHolder;

/**
 * Base of a list between an optional header and footer row: item, header and footer holders, the
 * item type and the data the header and footer show. Subclasses such as HeaderEventAdapter add the
 * rows' events; nothing in the tree calls more of it.
 */
public abstract class HeaderFooterAdapter<VH extends BindingViewHolder, VH_HEADER extends BindingViewHolder,
        VH_FOOTER extends BindingViewHolder, ITEM, DATA> extends RecyclerView.Adapter<BindingViewHolder> {
}
