package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import json.NamingPolicy;

/**
 * Marks a class bound by json.JsonBinder: value is the root key its fields are read under ("" reads
 * them from the node itself), namingPolicy the NamingPolicy flags that turn field names into keys.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonClass {
    String value() default "";

    int namingPolicy() default NamingPolicy.FLAG_UNDERSCORE | NamingPolicy.FLAG_LOWER;
}
