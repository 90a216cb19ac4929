package baseadapter;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingViewHolder;

/**
 * Base of an adapter whose rows are all drawn from one data object (a screen's model rather than a
 * list). Subclasses such as EventDataAdapter add the rows' events; nothing in the tree calls more
 * of it.
 */
public abstract class DataAdapter<VH extends BindingViewHolder, DATA> extends RecyclerView.Adapter<VH> {
}
