/*
 * Converts Java objects into org.json values by recursion: toJsonValue picks a form for each
 * value, and arrays, lists, maps and beans call back into it for each element, entry or field. One
 * lazily created shared instance serves the static toJsonString.
 */
package app.json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerializer {
    public static JsonSerializer instance;

    public static JsonSerializer getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (JsonSerializer.class) {
                if (instance == null) {
                    instance = new JsonSerializer();
                }
            }
        }
        return instance;
    }

    public static String toJsonString(Object obj) {
        return getInstance().toJsonValue(obj).toString();
    }

    public JSONArray arrayToJson(Object array) {
        JSONArray jsonArray = new JSONArray();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i = i + 1) {
            Object element = Array.get(array, i);
            jsonArray.put(toJsonValue(element));
        }
        return jsonArray;
    }

    public JSONArray listToJson(List<?> list) {
        JSONArray jsonArray = new JSONArray();
        for (Object item : list) {
            jsonArray.put(toJsonValue(item));
        }
        return jsonArray;
    }

    public Object toJsonValue(Object value) {
        // Order matters: simple types return first, then List, array and Map, and only what
        // matches none of them is treated as a bean. Null becomes JSONObject.NULL so it survives
        // being put into a JSONObject or JSONArray.
        if (value == null) return JSONObject.NULL;
        Class<?> cls = value.getClass();
        if (JsonCompat.isSimpleType(cls)) {
            return value;
        }
        if (JsonCompat.isAssignable(cls, List.class)) {
            return listToJson((List<?>) value);
        }
        if (cls.isArray()) {
            return arrayToJson(value);
        }
        if (JsonCompat.isAssignable(cls, Map.class)) {
            // Map keys become JSON field names, written as their String form.
            return mapToJson((Map<String, ?>) value);
        }
        return beanToJson(value);
    }

    public JSONObject beanToJson(Object obj) {
        JSONObject object = new JSONObject();
        // A field whose value cannot be read or put is printed and left out, so the rest of the
        // object is still written.
        for (Field field : FieldCache.getFields(obj.getClass())) {
            try {
                object.put(field.getName(), toJsonValue(field.get(obj)));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public JSONObject mapToJson(Map<String, ?> map) {
        JSONObject object = new JSONObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
            try {
                // A null key is written as the field name "null"; keys whose String forms match
                // collide, and the later entry replaces the earlier.
                object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

}
