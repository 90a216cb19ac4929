package util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on a value only once the source has stayed quiet for timeoutMillis; a value set in the
 * meantime replaces the waiting one. Runs on the main thread, as LiveData does.
 */
fun <T> LiveData<T>.debounce(timeoutMillis: Long = 300L): LiveData<T> {
    val handler = Handler(Looper.getMainLooper())
    val result = MediatorLiveData<T>()
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let { handler.removeCallbacks(it) }
        pending = Runnable { result.value = value }.also { handler.postDelayed(it, timeoutMillis) }
    }
    return result
}
