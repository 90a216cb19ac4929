/*
 * Derives the next input from an input and its result, or null.
 */
package app.retry;

import androidx.annotation.Nullable;

public interface Combiner<TInput, TResult> {
    @Nullable
    TInput combine(TInput input, TResult result);
}
