/*
 * Holds a RecyclerView row view with its Context and, when built from a parent and layout
 * resource, the data-binding object for the inflated row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * [androidx.databinding.ViewDataBinding] destekli, [RecyclerView.ViewHolder] sınıfından türetilmiş ViewHolder.
 *
 * @param <Binding> ViewDataBinding tipi
 */
public class BindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
	public Context context;
	public Binding binding;

	/**
	 * binding stays null on this path.
	 */
	public BindingViewHolder(View itemView) {
		super(itemView);

		this.context = itemView.getContext();
	}

	public BindingViewHolder(ViewGroup parent, int res) {
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// lets the inflated root get layout params suited to it.
		super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));

		this.binding = DataBindingUtil.bind(itemView);
		this.context = parent.getContext();
	}

	public Context getContext() {
		return context;
	}
}
