package item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one row of an ItemGroup inside a MultiAdapter. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
