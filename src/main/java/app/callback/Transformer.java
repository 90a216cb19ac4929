package app.callback;

/**
 * FunctionalInterface 구현
 *   규격은 Function 과 동일
 */
public interface Transformer<Source, Result> {
    /**
     * Maps one source value to one result.
     */
    Result apply(Source source);
}
