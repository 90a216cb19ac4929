package app.timing;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * An empty instance holds null in value; a present one never does.
 */
public final class OptionalValue<T> {
    public final T value;

    public OptionalValue() {
        this.value = null;
    }

    public static <T> OptionalValue<T> empty() {
        return new OptionalValue<T>();
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        // Null maps to empty rather than reaching of(), which would throw NullPointerException.
        return value == null ? empty() : of(value);
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<T>(value);
    }

    /**
     * Throws NoSuchElementException on an empty instance, so check isPresent() first.
     */
    public T getValue() {
        if (value == null)
            throw new NoSuchElementException("No value present");
        return value;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    public OptionalValue(T value) {
        this.value = Objects.requireNonNull(
                value, "value for optional is empty.");
    }
}
