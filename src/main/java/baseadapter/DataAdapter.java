package baseadapter;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingViewHolder;

/**
 * Adapter whose rows are all drawn from one data object (a screen's model rather than a list);
 * setting new data redraws every row.
 */
public abstract class DataAdapter<VH extends BindingViewHolder, DATA> extends RecyclerView.Adapter<VH> {
    public DATA data;

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
