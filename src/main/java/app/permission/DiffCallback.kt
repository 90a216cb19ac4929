/*
 * Item comparison contract used to diff lists of T.
 */
package app.permission

interface DiffCallback<T> {
    fun getChangePayload(oldItem: T, newItem: T): Any?

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    fun areItemsTheSame(oldItem: T, newItem: T): Boolean
}
