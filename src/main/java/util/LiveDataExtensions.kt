package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import android.os.Handler
import android.os.Looper

/** Passes on only the last value of a burst: one that [timeMillis] have not followed. */
fun <T> LiveData<T>.debounce(timeMillis: Long = 300L): LiveData<T> = MediatorLiveData<T>().also { mediator ->
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    mediator.addSource(this) { value ->
        pending?.let(handler::removeCallbacks)
        pending = Runnable { mediator.value = value }.also { handler.postDelayed(it, timeMillis) }
    }
}
