package app.callback;

/**
 * Consumer interface 구현
 */
public interface Consumer<Source> {
    /**
     * Takes one value and returns nothing.
     */
    void accept(Source source);
}
