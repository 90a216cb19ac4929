/*
 * Static data-binding conversions that let a layout bind a BindableSubject wherever a plain
 * String, double, float, int, long or boolean is expected, by reading the subject's current value.
 * A null subject or a null value becomes null for String, zero for the numeric types and false for
 * boolean.
 */
package app.binding;

import androidx.databinding.BindingConversion;

import com.zendelio.module.architecture.rx.BindableSubject;

public class BindingUnwrappers {
    @BindingConversion
    public static String unwrapString(BindableSubject<String> subject) {
        return subject != null ? subject.getValue() : null;
    }

    @BindingConversion
    public static double unwrapDouble(BindableSubject<Double> subject) {
        Double value = subject != null ? subject.getValue() : null;
        // The null check comes before unboxing, so a subject holding null yields 0.0 here rather
        // than throwing.
        return value != null ? value : 0;
    }

    @BindingConversion
    public static float unwrapFloat(BindableSubject<Float> subject) {
        Float value = subject != null ? subject.getValue() : null;
        return value != null ? value : 0;
    }

    @BindingConversion
    public static int unwrapInt(BindableSubject<Integer> subject) {
        Integer value = subject != null ? subject.getValue() : null;
        return value != null ? value : 0;
    }

    @BindingConversion
    public static long unwrapLong(BindableSubject<Long> subject) {
        Long value = subject != null ? subject.getValue() : null;
        return value != null ? value : 0;
    }

    @BindingConversion
    public static boolean unwrapBoolean(BindableSubject<Boolean> subject) {
        Boolean value = subject != null ? subject.getValue() : null;
        return value != null ? value : false;
    }
}
