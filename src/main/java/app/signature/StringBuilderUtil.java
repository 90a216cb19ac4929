/*
 * Appends a value and a suffix character to a builder, then returns the whole built string.
 */
package app.signature;

public final class StringBuilderUtil {
    public static String appendAndGet(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
