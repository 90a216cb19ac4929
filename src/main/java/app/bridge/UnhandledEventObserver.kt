/*
 * Runs the callback once per ConsumableEvent, skipping redelivered or null contents.
 */
package app.bridge

import androidx.lifecycle.Observer

class UnhandledEventObserver<T>(private val onUnhandledEvent: (T) -> Unit) : Observer<ConsumableEvent<T>> {

    override fun onChanged(event: ConsumableEvent<T>) {
        event.getContentIfNotHandled()?.let(onUnhandledEvent)
    }
}
