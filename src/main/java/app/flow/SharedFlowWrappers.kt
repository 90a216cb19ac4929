package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.onSubscription as libraryOnSubscription

/** Upstream, buffer and context worked out by configureReplay for shareIn, stateIn and awaitShared. */
internal class SharingConfig<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext
)

/** Read-only view of a shared flow; holds the sharing job (null when there is none). */
internal class ReadonlySharedFlow<T>(
    flow: SharedFlow<T>,
    @Suppress("unused") private val job: Job?
) : SharedFlow<T> by flow

/** Read-only view of a state flow; holds the sharing job (null when there is none). */
internal class ReadonlyStateFlow<T>(
    flow: StateFlow<T>,
    @Suppress("unused") private val job: Job?
) : StateFlow<T> by flow

/** Runs action for each new subscriber once its subscription is in place, before it gets values. */
internal class SubscribedSharedFlow<T>(
    sharedFlow: SharedFlow<T>,
    action: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> by sharedFlow.libraryOnSubscription(action)
