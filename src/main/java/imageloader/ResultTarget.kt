/*
 * Contract for loading a Uri and delivering a result of type T through the settable callback.
 */
package imageloader

import android.net.Uri

interface ResultTarget<T> {

    fun load(uri: Uri)

    var callback: ((T) -> Unit)?
}
