/*
 * Declares a method-only annotation holding one string, retained at runtime so reflection can read
 * it from the annotated method.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AnnotationMarker;

/**
 * メソッドに付ける名前を指定。
 */
@AnnotationMarker
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Label {
    String value();
}
