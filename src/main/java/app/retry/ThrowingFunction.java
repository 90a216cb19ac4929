/*
 * A single-argument function whose apply may throw a declared exception type.
 */
package app.retry;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
