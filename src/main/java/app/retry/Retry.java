/*
 * Calls a function repeatedly, letting a combiner derive each next input from the previous input
 * and its result.
 */
package app.retry;

public final class Retry {
    // The combiner returns the input for the next attempt, or null to stop with the last result.
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxNumberOfInvocations,
                                                                                TInput input,
                                                                                ThrowingFunction<TInput, TResult, TException> function,
                                                                                Combiner<TInput, TResult> resultAndExceptionConsumer) throws TException {
        // A limit below one still invokes the function exactly once, without consulting the
        // combiner.
        if (maxNumberOfInvocations < 1) {
            return function.apply(input);
        }
        do {
            TResult result = function.apply(input);
            TInput retry = resultAndExceptionConsumer.combine(input, result);
            if (retry == null) return result;
            // Counts down per attempt, so the function runs at most maxNumberOfInvocations times.
            // With 3, the count reaches 0 after the third call and combine, and that result
            // returns even if combine asked for more. An exception from function or the combiner
            // ends the loop and propagates.
            maxNumberOfInvocations = maxNumberOfInvocations - 1;
            input = retry;
            if (maxNumberOfInvocations < 1) {
                return result;
            }
        } while (true);
    }
}
