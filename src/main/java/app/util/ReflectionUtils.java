/*
 * Reflection helpers that find one annotation of an exact type on a field or method, and test
 * class ancestry by name.
 */
package app.util;

import androidx.annotation.Nullable;

import app.common.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

  @Nullable
  public static <A extends Annotation> A getFieldAnnotation(Field field, Class<A> annotClass) {
    Annotation[] annotations = field.getAnnotations();
    for (Annotation annotation : annotations) {
      // Matches on exact annotation type and returns the first match, or null. getAnnotations
      // exposes only runtime-retained annotations.
      if (annotation.annotationType() == annotClass) {
        return (A) annotation;
      }
    }
    return null;
  }

  @Nullable
  public static <A extends Annotation> A getMethodAnnotation(Method method, Class<A> annotClass) {
    Annotation[] annotations = method.getAnnotations();
    for (Annotation annotation : annotations) {
      if (annotation.annotationType() == annotClass) {
        return (A) annotation;
      }
    }
    return null;
  }

  public static <E> boolean isInstanceOf(Object object, Class<E> cls) {
    // object must not be null.
    Class objCls = object.getClass();
    String superName = cls.getName();
    // Walks the superclass chain up to Object, comparing class names and logging each step.
    // Interfaces never match, and a class with the same name from another class loader does match.
    while (objCls != null) {
      Logger.debug(String.format("instanceOf %s : %s", superName,
                                 objCls.getName()));
      if (objCls.getName().equals(superName)) {
        return true;
      }
      objCls = objCls.getSuperclass();
    }
    return false;
  }
}
