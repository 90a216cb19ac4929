package app.retry;

import annotation.Nullable;

/**
 * Decides from the last input and result whether Retry runs again; returning null stops it.
 */
public interface Combiner<TInput, TResult> {
    @Nullable
    TInput combine(TInput input, TResult result);
}
