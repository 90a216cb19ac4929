/*
 * Shows gallery tiles in a RecyclerView list adapter: a camera tile for PhotoData.EMPTY and photo
 * tiles that carry a numbered badge when selected. Diffing runs through a DiffCallbackAdapter
 * whose callback is pointed back at this adapter, so the three diff methods here decide item
 * identity. A click on the camera tile calls cancelListener. A click on a photo toggles its Uri in
 * selectedUris and then calls selectionListener with the position. The order of selectedUris gives
 * each badge its number.
 */
package photogallery

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zendelio.module.photogallery.R
import app.common.UiUtils
import imageload.LoadOptions
import app.permission.DiffCallback
import app.permission.DiffCallbackAdapter
import app.util.ViewUtils

/**
 * The delegate must go to the ListAdapter constructor before this object exists, so the public
 * constructor builds it and init links it back.
 */
class PhotoAdapter private constructor(
    private val limit: Int,
    delegate: DiffCallbackAdapter<PhotoData>,
) : ListAdapter<PhotoData, PhotoAdapter.PhotoViewHolder>(delegate), DiffCallback<PhotoData> {

    constructor(limit: Int) : this(limit, DiffCallbackAdapter())

    init {
        // Without this link the delegate would have no callback to ask when a new list is diffed.
        delegate.callback = this
    }

    override fun areItemsTheSame(oldItem: PhotoData, newItem: PhotoData): Boolean {
        // Tiles count as the same item when their albumId values match; contents then compare by
        // data-class equality.
        return oldItem.albumId == newItem.albumId
    }

    override fun areContentsTheSame(oldItem: PhotoData, newItem: PhotoData): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: PhotoData, newItem: PhotoData): Any? {
        // A null payload makes every changed tile rebind in full through onBindViewHolder.
        return null
    }

    /**
     * Insertion order is the pick order: index 0 shows badge 1.
     */
    val selectedUris = mutableListOf<Uri>()
    val selectedCount get() = selectedUris.size

    var selectionListener: ((Int) -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * Returns the clicked position unchanged. With limit 3 and 3 picks, a new tap adds nothing and
     * shows a toast with the limit.
     */
    private fun toggleSelection(position: Int): Int {
        val clickedUri = getItem(position).uri
        val isSelected = selectedUris.contains(clickedUri)
        if (isSelected) {
            selectedUris.remove(clickedUri)
            // The later picks move up one in the order, so their badges are rebound too.
            currentList.forEachIndexed { index, item -> if (item.uri in selectedUris) notifyItemChanged(index) }
        } else if (limit == -1 || limit > selectedUris.size) {
            selectedUris.add(clickedUri)
        } else {
            UiUtils.showToast("최대 ${limit}개까지 선택 가능합니다.")
        }
        // The clicked tile is rebound in every branch, including a refused pick.
        notifyItemChanged(position)
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_gallery_adapter_item, parent, false)
        val holder = PhotoViewHolder(view)
        holder.itemView.setOnClickListener {
            // A tile being removed has no position; it gets no item and the check below skips it.
            val data = currentList.getOrNull(holder.adapterPosition)
            // The camera tile is never selectable; tapping it reports a cancel instead.
            if (data == PhotoData.EMPTY) {
                cancelListener?.invoke()
            } else if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                toggleSelection(holder.adapterPosition).let {
                    selectionListener?.invoke(it)
                }
            }
        }
        // Tiles are square, each a third of the parent's width when the holder is created.
        ViewUtils.setSize(holder.imageView, parent.width / 3, parent.width / 3)
        return holder
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        if (getItem(position) == PhotoData.EMPTY) {
            bindCameraItem(holder)
        } else {
            bindItem(holder, position)
        }
    }

    private fun bindCameraItem(holder: PhotoViewHolder) {
        // The camera tile hides the badge because it can never be in selectedUris.
        Glide.with(holder.imageView)
            .load(R.drawable.camera)
            .apply(LoadOptions.forGalleryItem())
            .into(holder.imageView)
        holder.selectedView.visibility = View.GONE
    }

    private fun bindItem(holder: PhotoViewHolder, position: Int) {
        val uri = getItem(position).uri
        Glide.with(holder.imageView)
            .load(uri)
            .apply(LoadOptions.forGalleryItem())
            .thumbnail(0.05f)
            .into(holder.imageView)
        selectedUris.indexOf(uri).let {
            // Index 0 gives "1" and index 98 gives "99"; index 99 and up give "99+". Index -1 sets
            // "0" but the next line hides it.
            holder.selectedView.text = if (it < 99) (it + 1).toString() else "99+"
            holder.selectedView.visibility = if (it >= 0) View.VISIBLE else View.GONE
        }
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.img)
        val selectedView: TextView = itemView.findViewById(R.id.selected)
    }
}
