/*
 * Immutable holder of three nullable values, built like Quadruple: equality compares each field
 * with the null-aware equal helper, and the hash combines the field hashes.
 */
package app.geometry;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Triple<F, S, T> {
    public final @Nullable
    F first;
    public final @Nullable
    S second;
    public final @Nullable
    T third;

    public Triple(@Nullable F a, @Nullable S b, @Nullable T c) {
        first = a;
        second = b;
        third = c;
    }

    @NonNull
    public static <A, B, C> Triple<A, B, C> of(@Nullable A a, @Nullable B b, @Nullable C c) {
        return new Triple<>(a, b, c);
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        // Type arguments are not checked, so Triples of different declared types are equal when
        // their fields are.
        if (!(o instanceof Triple)) {
            return false;
        }

        Triple that = (Triple) o;
        return equal(that.first, first)
                && equal(that.second, second)
                && equal(that.third, third);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0 and XOR ignores position, so of(1, 2, null) and of(2, 1, null)
        // get the same hash although they are not equal.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode())
                ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CcTriple{")
                .append(String.valueOf(first)).append(" ")
                .append(String.valueOf(second)).append(" ")
                .append(String.valueOf(third)).append("}").toString();
    }
}
