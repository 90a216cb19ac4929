/*
 * Adapter side of sticky headers: adjacent positions with equal header ids form one section
 * sharing one header holder.
 */
package app.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface SectionHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    VH createHeaderViewHolder(ViewGroup parent);
    void bindHeaderViewHolder(VH viewHolder, int position);
    long getHeaderId(int position);
}
