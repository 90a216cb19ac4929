/*
 * Bridges DiffUtil's item callback to a swappable DiffCallback, answering conservatively when none
 * is set.
 */
package app.permission

import androidx.recyclerview.widget.DiffUtil

class DiffCallbackAdapter<T> : DiffUtil.ItemCallback<T>() {

    /**
     * While null, all items count as different and no payload is produced, so each change is
     * treated as a full replacement.
     */
    var callback: DiffCallback<T>? = null

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return callback?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return callback?.areContentsTheSame(oldItem, newItem) ?: false
    }

    override fun getChangePayload(oldItem: T & Any, newItem: T & Any): Any? {
        return callback?.getChangePayload(oldItem, newItem)
    }
}
