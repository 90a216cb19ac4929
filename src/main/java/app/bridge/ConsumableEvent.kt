/*
 * Wraps a value that getContentIfNotHandled returns once and then null, while peekContent returns
 * it every time.
 */
package app.bridge

class ConsumableEvent<out T>(private val content: T = Unit as T) {
    private var handled: Boolean = false

    val isHandled get() = handled

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    fun peekContent(): T = content
}
