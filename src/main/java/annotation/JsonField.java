package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the key path value (JsonNode.getAt syntax). With ignoreBindingClass the path is
 * read from the whole node, not under the class's JsonClass root key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value();

    boolean ignoreBindingClass() default false;
}
