/*
 * Immutable holder of four nullable values of independent types, with equality and hashing built
 * from the shared null-aware equal helper. The static of method infers the type arguments, so
 * callers need not repeat them.
 */
package app.geometry;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Quadruple<F, S, T, F2> {
    public final @Nullable
    F first;
    public final @Nullable
    S second;
    public final @Nullable
    T third;
    public final @Nullable
    F2 fourth;

    public Quadruple(@Nullable F a, @Nullable S b, @Nullable T c, @Nullable F2 d) {
        first = a;
        second = b;
        third = c;
        fourth = d;
    }

    @NonNull
    public static <A, B, C, D> Quadruple<A, B, C, D> of(@Nullable A a, @Nullable B b, @Nullable C c, @Nullable D d) {
        return new Quadruple<>(a, b, c, d);
    }

    /**
     * True when both are null or are the same reference, otherwise the result of a.equals(b); a
     * null first argument with a non-null second gives false.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        // The raw instanceof check ignores type arguments, so any two Quadruple instances with
        // equal fields compare equal.
        if (!(o instanceof Quadruple)) {
            return false;
        }

        Quadruple that = (Quadruple) o;
        return equal(that.first, first)
                && equal(that.second, second)
                && equal(that.third, third)
                && equal(that.fourth, fourth);
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes, with null counting as 0; equal values cancel each other, so
        // of("a", "a", null, null) hashes to 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode())
                ^ (third == null ? 0 : third.hashCode())
                ^ (fourth == null ? 0 : fourth.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CcQuadruple{")
                .append(String.valueOf(first)).append(" ")
                .append(String.valueOf(second)).append(" ")
                .append(String.valueOf(third)).append(" ")
                .append(String.valueOf(fourth)).append("}").toString();
    }
}
