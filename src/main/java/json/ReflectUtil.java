/*
 * Reflection helpers used by the binder and the facade: collecting overridable methods up the
 * class chain, reading scalar JSON values into boxed Java types, testing assignability, looking up
 * annotation elements and constructing through a no-arg constructor.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * ReflectUtil클래스는 자바 리플랙션을 위한 유틸리티 클래스다.
 */
@Deprecated
public class ReflectUtil {
    /**
     * Walks from the given class up to the top of its superclass chain, subclass first, keeping
     * declared methods of any visibility except native, final and static ones.
     */
    public static Method[] getMethods(Class<?> _type) {
        List<Method> methods = new ArrayList<>();
        Class<?> tmpType = _type;
        while(true) {
            if(tmpType == null) {
                Method[] ret = new Method[methods.size()];
                methods.toArray(ret);
                return ret;
            }
            Method[] declared = tmpType.getDeclaredMethods();
            for(Method method : declared) {
                int modifiers = method.getModifiers();
                if(Modifier.isNative(modifiers) || Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                methods.add(method);
            }
            tmpType = tmpType.getSuperclass();
        }
    }

    @Nullable
    public static Object readPrimitive(Class<?> clazz, JsonNode node) {
        if(clazz == String.class) {
            return node.getString();
        }
        else if(clazz == int.class || clazz == Integer.class) {
            return node.getInt();
        }
        else if(clazz == boolean.class || clazz == Boolean.class) {
            return node.getBoolean();
        }
        else if(clazz == double.class || clazz == Double.class) {
            return node.getDouble();
        }
        else if(clazz == long.class || clazz == Long.class) {
            return node.getLong();
        }
        return null;
    }

    /**
     * Compares the class and its directly declared interfaces, then recurses into the superclass;
     * interfaces extended by those interfaces are not followed. For example, ArrayList against
     * List is true because ArrayList names List directly.
     */
    public static boolean isAssignable(Class<?> origin, Class<?> parent) {
        if(origin == parent) {
            return true;
        }
        for(Class<?> i : origin.getInterfaces()) {
            if(i == parent) {
                return true;
            }
        }
        Class<?> superClazz = origin.getSuperclass();
        if(superClazz == null) {
            return false;
        }
        return isAssignable(superClazz, parent);
    }

    @NonNull
    public static <E> E getAnnotationValue(Annotation annotation, String name) {
        Class<? extends Annotation> type = annotation.getClass();
        try {
            Method m = type.getMethod(name);
            return (E)m.invoke(annotation);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs a public no-arg constructor, since getConstructor finds only public ones; any failure
     * ends in the IllegalStateException below.
     */
    public static <E> E newInstance(Class<E> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException(String.format("'%s' must have a default constructor or use CcJsonBindingIgnore annotation", type.getName()));
    }
}
