/*
 * Turns cold flows into hot shared or state flows by launching one collecting coroutine in a given
 * scope that feeds a mutable shared flow. configureReplay first works out the upstream, extra
 * buffer size, overflow policy and launch context. shareIn and stateIn then build the mutable
 * flow, start launchSharing under the chosen SharingStarted policy, and wrap the result with the
 * collecting job in a read-only view. awaitShared instead suspends until the upstream's first
 * value has created the state flow. The kotlinx.coroutines internals used here are reachable only
 * because the visibility checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Uses the replay 1 settings, so the buffer and context of a channel-backed upstream carry over.
 * It returns only after the upstream has emitted its first value, and an upstream failure reaches
 * the caller through the deferred.
 */
suspend fun <T> Flow<T>.awaitShared(
    scope: CoroutineScope
): StateFlow<T> {
    val config = configureReplay(1)
    val deferred = CompletableDeferred<StateFlow<T>>()

    scope.launchSharingDeferred(config.context, config.upstream, deferred)

    return deferred.await()
}

/**
 * A MutableStateFlow needs an initial value, so it is created from the first collected value. That
 * value also completes the deferred, and later values just overwrite it. An upstream failure
 * completes the deferred exceptionally, which has no effect if it has already completed, and is
 * rethrown so this coroutine fails too.
 */
fun <T> CoroutineScope.launchSharingDeferred(
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: CompletableDeferred<StateFlow<T>>
) {
    launch(context) {
        try {
            var state: MutableStateFlow<T>? = null
            upstream.collect { value ->
                if (state != null) {
                    state!!.value = value
                } else {
                    val createdState = MutableStateFlow(value)
                    // The read-only wrapper is given the job of this collecting coroutine.
                    shared.complete(ReadonlyStateFlow(createdState, coroutineContext.job))
                    state = createdState
                }
            }
        } catch (e: Throwable) {
            shared.completeExceptionally(e)
            throw e
        }
    }
}

fun <T> SharedFlow<T>.onSubscription(
    action: suspend FlowCollector<T>.() -> Unit
): SharedFlow<T> {
    return SubscribedSharedFlow(this@onSubscription, action)
}

/**
 * Wraps with no job, only hiding the mutable interface.
 */
fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = ReadonlySharedFlow(this, null)

internal fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> =
    ReadonlyStateFlow(this, null)

/**
 * Works out how the shared flow buffers. With replay 1 and a default channel capacity of 64, the
 * extra capacity is 63, so replay plus extra equals the default. A replay above the default gets 0
 * extra.
 */
internal fun <T> Flow<T>.configureReplay(replay: Int): SharingConfig<T> {
    val extraBufferCapacity = (replay.coerceAtLeast(Channel.CHANNEL_DEFAULT_CAPACITY) - replay)
    if (this is ChannelFlow) {
        val channelFlow = this

        val upstream = channelFlow.dropChannelOperators()

        // For a channel-backed flow whose channel operators can be dropped, its capacity, overflow
        // policy and context move onto the sharing instead of keeping a separate channel.
        if (upstream != null) {
            val upstreamCapacity = channelFlow.capacity
            val upstreamContext = channelFlow.context
            val upstreamBufferOverflow = channelFlow.onBufferOverflow

            // An explicit upstream capacity is taken over as is
            val extraCapacity = when (upstreamCapacity) {
                // A suspending overflow gives 0 for rendezvous and the replay-based default
                // otherwise. A dropping overflow with no replay needs one buffer slot for the
                // policy to act on; with replay, the replay slot is enough.
                Channel.OPTIONAL_CHANNEL, Channel.BUFFERED, Channel.RENDEZVOUS -> when {
                    upstreamBufferOverflow == BufferOverflow.SUSPEND ->
                        if (upstreamCapacity == Channel.RENDEZVOUS) 0 else extraBufferCapacity
                    replay == 0 -> 1
                    else -> 0
                }
                else -> upstreamCapacity
            }

            return SharingConfig(
                upstream = upstream,
                extraBufferCapacity = extraCapacity,
                onBufferOverflow = upstreamBufferOverflow,
                context = upstreamContext
            )
        }
    }

    // Any other flow is collected as is, with emitters suspending when the buffer is full and no
    // extra context.
    return SharingConfig(
        upstream = this,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = BufferOverflow.SUSPEND,
        context = EmptyCoroutineContext
    )
}

/**
 * Runs the upstream-to-shared collection in one coroutine and returns its job. initialValue is
 * either a real value for state flows or the NO_VALUE marker for plain shared flows.
 */
fun <T> CoroutineScope.launchSharing(
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T // T | NO_VALUE
) = launch(context) {
    when (started) {
        SharingStarted.Eagerly -> upstream.collect(shared) // directly collect
        SharingStarted.Lazily -> {
            shared.subscriptionCount.first { it > 0 } // wait for the first subscriber
            upstream.collect(shared) // collect after there is one subscriber
        }
        else -> started.command(shared.subscriptionCount)
            .distinctUntilChanged() // only distinct upstream commands
            .collectLatest { command ->
                when (command) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {} // just cancel -- do nothing more
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // An identity check against the marker decides between clearing the replay
                        // cache and restoring the initial value.
                        if (initialValue === NO_VALUE) shared.resetReplayCache() // regular shareIn (no initial value)
                        else shared.tryEmit(initialValue) // stateIn
                    }
                }
            }
    }
}

fun <T> Flow<T>.shareIn(
    scope: CoroutineScope,
    started: SharingStarted,
    replay: Int = 0
): SharedFlow<T> {
    val config = configureReplay(replay)
    val shared = MutableSharedFlow<T>(
        replay, config.extraBufferCapacity, config.onBufferOverflow
    )
    // NO_VALUE passes through an unchecked cast as the marker for no initial value.
    val job = scope.launchSharing(config.context, config.upstream, shared, started, NO_VALUE as T)
    return ReadonlySharedFlow(shared, job)
}

fun <T> Flow<T>.stateIn(
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T
): StateFlow<T> {
    val config = configureReplay(1)
    val state = MutableStateFlow(initialValue)
    // A MutableStateFlow is also a MutableSharedFlow, so the same launcher feeds it, and a reset
    // emits initialValue back into it.
    val job = scope.launchSharing(config.context, config.upstream, state, started, initialValue)
    return ReadonlyStateFlow(state, job)
}
