package response;

/**
 * Holder of the field converter contract used by SafeParcelable converters: a converter maps a
 * value of type I to O (convert) and back (convertBack), and names both ends by their JSON field
 * type numbers.
 */
public abstract class FastJsonResponse {
    public interface FieldConverter<I, O> {
        int getTypeIn();

        int getTypeOut();

        O convert(I input);

        I convertBack(O output);
    }
}
