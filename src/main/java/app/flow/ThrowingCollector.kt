/*
 * A collector that throws its stored exception as soon as it receives any value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class ThrowingCollector(@JvmField val exception: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw this.exception
    }
}
