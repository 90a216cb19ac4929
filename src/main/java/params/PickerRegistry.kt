package params

import app.permission.ImageStore
import app.permission.PermissionRequester
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands the storage and permission delegates of a running pick to the picker activity, which only
 * gets the id through its intent. An id that was never given out or is released gives null.
 */
object PickerRegistry {
    private class Entry(val storage: ImageStore, val permission: PermissionRequester)

    private val nextId = AtomicInteger(0)
    private val entries = mutableMapOf<Int, Entry>()

    fun register(storage: ImageStore, permission: PermissionRequester): Int {
        val id = nextId.getAndIncrement()
        entries[id] = Entry(storage, permission)
        return id
    }

    fun unregister(pickerId: Int) {
        entries.remove(pickerId)
    }

    fun getStorage(pickerId: Int): ImageStore? = entries[pickerId]?.storage

    fun getPermission(pickerId: Int): PermissionRequester? = entries[pickerId]?.permission
}
