/*
 * Reflection helpers turn JSON data into Java values: strict conversion of text to primitive,
 * boxed and String types, default values per class, and instance creation through public
 * constructors. defaultValueOf, newInstanceOf and instantiateFirstConstructor call one another, so
 * building a class fills each constructor parameter with its own default, recursively. Failures
 * are printed and give null, except in convertToType, which throws.
 */
package app.json;

import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static Object getArrayItem(JSONArray jsonArray, int index) {
        try {
            return jsonArray.get(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getObjectValue(JSONObject jsonArray, String field) {
        try {
            return jsonArray.get(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> T convertToType(Object value, Type type) {
        if (type == null) return null;
        try {
            // A null value is treated as empty text: String gives "", boolean gives false, and the
            // numeric types fail.
            String val = (value != null) ? value.toString() : "";
            if (type == String.class) return (T) val;
            if (type == boolean.class || type == Boolean.class) return (T) Boolean.valueOf(val);
            if (type == int.class || type == Integer.class) return (T) Integer.valueOf(val);
            if (type == long.class || type == Long.class) return (T) Long.valueOf(val);
            if (type == double.class || type == Double.class) return (T) Double.valueOf(val);
            if (type == float.class || type == Float.class) return (T) Float.valueOf(val);
        } catch (Exception e) {
            // A parse failure is raised rather than absorbed: convertToType("1.5", int.class)
            // throws IllegalStateException wrapping the NumberFormatException.
            throw new IllegalStateException(
                    String.format("Type not matched. Type=%s, Value=%s", type.getTypeName(), value),
                    e);
        }
        // Any type not listed above, including generic and array types, yields null.
        return null;
    }

    public static boolean isAssignable(Class<?> type, Class<?> interfaceOrClass) {
        if (type == interfaceOrClass) return true;
        for (Class<?> interfaceItem : type.getInterfaces()) if (interfaceItem == interfaceOrClass) return true;
        Class<?> superClass = type.getSuperclass();
        return superClass != null && isAssignable(superClass, interfaceOrClass);
    }

    /**
     * Every numeric type, boxed or primitive, gets a zero of its own type. Arrays get a zero-length array of
     * the component type, and any other type is built by newInstanceOf.
     */
    @Nullable
    public static Object defaultValueOf(Class<?> type) {
        if (type == String.class) return "";
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == int.class || type == Integer.class) return 0;
        if (type == long.class || type == Long.class) return 0L;
        if (type == double.class || type == Double.class) return 0d;
        if (type == float.class || type == Float.class) return 0f;
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        return newInstanceOf(type);
    }

    @Nullable
    public static <T> T newInstanceOf(Class<T> cls) {
        if (cls == null) return null;
        // Only the exact interfaces Map and List are special-cased; a concrete class such as
        // HashMap goes through the constructors below.
        if (cls == Map.class) return (T) new LinkedHashMap<>();
        if (cls == List.class) return (T) new ArrayList<>();

        T result = instantiateFirstConstructor(cls);
        if (result != null) {
            return result;
        }

        // This fallback helps when the first public constructor was not the no-argument one and
        // failed; a class with no public constructor fails here too and gives null.
        try {
            Constructor<T> objConstructor = cls.getConstructor();
            return objConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Calls the first public constructor, passing a default value for each parameter.
    @Nullable
    public static <T> T instantiateFirstConstructor(Class<T> instanceClass) {
        try {
            // getConstructors returns public constructors in no particular order, so which one
            // counts as first is not fixed.
            Constructor<?>[] constructors = instanceClass.getConstructors();
            if (constructors.length > 0) {
                Constructor<?> firstConstructor = constructors[0];
                Class<?>[] parameterTypes = firstConstructor.getParameterTypes();
                int length = parameterTypes.length;
                Object[] parameters = new Object[length];
                for (int i = 0; i < length; i = i + 1) {
                    // A parameter of the class's own type gets null, because building its default
                    // would call back into this method for the same class without end. Example:
                    // for Point(int x, String label) the call is Point(0, "").
                    parameters[i] = parameterTypes[i] == instanceClass ? null : defaultValueOf(parameterTypes[i]);
                }
                return (T) firstConstructor.newInstance(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object parseJsonOrString(String json) {
        try {
            if (json.startsWith("{") && json.endsWith("}")) {
                return new JSONObject(json);
            }
            if (json.startsWith("[") && json.endsWith("]")) {
                return new JSONArray(json);
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // Here text that looks like JSON but fails to parse gives null, whereas
            // JsonCompat.parseJsonOrString returns the text.
            return null;
        }
    }

}
