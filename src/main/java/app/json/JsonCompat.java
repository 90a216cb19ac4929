/*
 * Static helpers for reflection-based JSON mapping: they read array items and object fields, test
 * class relationships and simple types, build instances through public no-argument constructors,
 * parse text that looks like JSON, and coerce values to a target class. Errors are printed and
 * reported as null or as the unchanged input rather than thrown.
 */
package app.json;

import app.common.Logger;

import java.lang.reflect.Constructor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompat {

    public static Object getArrayItem(JSONArray jsonArray, int index) {
        try {
            // Returns null, after printing the trace, when no value exists at index.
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

    public static boolean isAssignable(Class<?> type, Class<?> interfaceOrClass) {
        if (type == interfaceOrClass) return true;
        // Only interfaces listed directly on type are compared, not interfaces they extend; the
        // recursion below repeats the check up the superclass chain until Object's null superclass
        // ends it.
        for (Class<?> interfaceItem : type.getInterfaces()) {
            if (interfaceItem == interfaceOrClass) return true;
        }
        Class<?> superClass = type.getSuperclass();
        return superClass != null && isAssignable(superClass, interfaceOrClass);
    }

    public static boolean isSimpleType(Class<?> type) {
        // Values of these classes are used as JSON values directly; any other class, including
        // short or char, is not simple.
        return type == String.class
                || type == int.class ||
                type == boolean.class ||
                type == long.class ||
                type == double.class ||
                type == float.class
                || type == Integer.class
                || type == Boolean.class
                || type == Long.class
                || type == Double.class
                || type == Float.class;
    }

    public static Object newDefaultInstance(Class<?> cls) {
        try {
            // Only a public no-argument constructor qualifies; any failure, such as an abstract
            // class or a throwing constructor, is printed and logged and gives null.
            Constructor<?> defaultConstructor = cls.getConstructor();
            return defaultConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.errorTaggedFormat(JsonCompat.class, "'%s' must have a default constructor or use transient keyword",
                cls.getName());
        return null;
    }


    public static Object parseJsonOrString(String json) {
        try {
            // json must be non-null, since a null throws an uncaught NullPointerException. Text
            // wrapped in braces or brackets that fails to parse is printed and returned unchanged
            // as a String.
            if (json.startsWith("{") && json.endsWith("}")) {
                return new JSONObject(json);
            }
            if (json.startsWith("[") && json.endsWith("]")) {
                return new JSONArray(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null and JSON null give null. A failed parse returns the value unchanged instead of throwing, so
     * converting "abc" to int yields the String "abc". Unlisted classes also get the value as is.
     */
    public static <T> T convertTo(Object value, Class<?> cls) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        try {
            if (cls == String.class) return (T) String.valueOf(value);
            if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf(value.toString());
            // Boolean.valueOf never throws: any text but "true", in any case, gives false.
            if (cls == boolean.class || cls == Boolean.class) return (T) Boolean.valueOf(value.toString());
            if (cls == long.class || cls == Long.class) return (T) Long.valueOf(value.toString());
            if (cls == double.class || cls == Double.class) return (T) Double.valueOf(value.toString());
            if (cls == float.class || cls == Float.class) return (T) Float.valueOf(value.toString());
        } catch (Exception e) {
            // value type not matched
        }
        return (T) value;
    }

}
