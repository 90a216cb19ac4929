/*
 * Reads parsed JSON into classes, lists and maps, taking type details from ReflectionCache. Each
 * public entry parses the text and calls readTyped, which checks the target in the order list,
 * array, map, simple type, plain object and recurses for every element, value and field. Lists and
 * maps are built as ArrayList and LinkedHashMap whatever type was declared. When an element type
 * cannot be resolved, nested JSON objects become maps and nested arrays become lists, so untyped
 * data keeps its shape.
 */
package app.json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper
{
	static public JsonMapper instance = null;
	
	static public JsonMapper getInstance() {
		if (instance == null) {
			synchronized(JsonMapper.class) {
				if (instance == null) {
					instance = new JsonMapper();
				}
			}
		}
		return instance;
	}
	
	public static <T> T fromJson(String json, Class<T> cls)
	{
		JsonMapper reader = JsonMapper.getInstance();
		Object object = JsonCompat.parseJsonOrString(json);
		return reader.readTyped(object, ReflectionCache.getClassInfo(cls));
	}

	public static <T extends List> T fromJsonList(String json, T outValue)
	{
        // The anonymous subclass's superclass must be a List; its generic superclass, e.g.
        // ArrayList<Item>, then supplies Item as the element type.
        if (!JsonCompat.isAssignable(outValue.getClass().getSuperclass(), List.class)) {
			throw new IllegalStateException("second parameter is not extends List. use new ArrayList<T>(){}");
		}
		JsonMapper reader = JsonMapper.getInstance();
		Object object = JsonCompat.parseJsonOrString(json);
		// outValue only supplies the type; its contents are not used and a new list is returned.
		return reader.readTyped(object, ReflectionCache.getClassInfo(outValue.getClass()));
	}

	public static <T extends Map> T fromJsonMap(String json, T outValue)
	{
        if (!JsonCompat.isAssignable(outValue.getClass().getSuperclass(), Map.class)) {
			throw new IllegalStateException("second parameter is not extends Map. use new HashMap<T1, T2>(){}");
		}
		JsonMapper reader = JsonMapper.getInstance();
		Object object = JsonCompat.parseJsonOrString(json);
		return reader.readTyped(object, ReflectionCache.getClassInfo(outValue.getClass()));
	}

	public <T> T readTyped(Object object, ReflectionCache.TypeInfo info)
    {
		Class<?> type = info.getRawType();
		// A JSON value of the wrong kind leaves both null: a list or map target then reads as
		// empty, an array or object target as null.
		JSONArray arrayJson = object instanceof JSONArray ? (JSONArray)object : null;
		JSONObject objectJson = object instanceof JSONObject ? (JSONObject)object : null;
		if (JsonCompat.isAssignable(type, List.class)) {
			return readList(arrayJson, info);
		}
		if (type.isArray()) {
			return readArray(arrayJson, info);
		}
		if (JsonCompat.isAssignable(type, Map.class)) {
			return readMap(objectJson, info);
		}
		if (JsonCompat.isSimpleType(type)) {
			return JsonCompat.convertTo(object, type);
		}
		return readObject(objectJson, type);
	}

	public <T> T readObject(JSONObject json, Class<?> cls) {
		T instance = (T) JsonCompat.newDefaultInstance(cls);
		if (json == null || instance == null) {
			return null;
		}

        ArrayList<Field> fields = FieldCache.getFields(cls);

		for (Field field : fields) {
			try {
				String key = field.getName();
				if (json.has(key)) {
					// Field info carries the declared element or value type, e.g. a List<User>
					// field becomes ArrayList with User as its type.
					Object fieldValue = readTyped(json.get(key), ReflectionCache.getFieldInfo(field));
					field.set(instance, fieldValue);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalAccessException | IllegalArgumentException e) {
				// a value of another type (e.g. "abc" or null for an int field) leaves the field as is
				e.printStackTrace();
			}
		}
		return instance;
	}

	// convert JSONObject to Map<String, _> (i.e. HashMap)
	public <T> T readMap(JSONObject object, ReflectionCache.TypeInfo info) {
		// LinkedHashMap keeps the JSON key order and still satisfies the HashMap declaration.
		HashMap<String, T> map = new LinkedHashMap<>();
		if (object == null) {
			return (T)map;
		}

		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object objValue = JsonCompat.getObjectValue(object, key);
			// Resolves the value type; null for a type variable or wildcard, which selects the
			// untyped branch below.
			ReflectionCache.TypeInfo mapInfo = info.resolveType();
			if (mapInfo != null) {
				map.put(key, readTyped(objValue, mapInfo));
			} else {
				if (objValue instanceof JSONObject) {
					// HashMap's class info resolves to its own type variable V, and ArrayList's to
					// E, so every level below an untyped value is read untyped too.
					map.put(key, readTyped(objValue, ReflectionCache.getClassInfo(HashMap.class)));
				} else if (objValue instanceof JSONArray) {
					map.put(key, readTyped(objValue, ReflectionCache.getClassInfo(ArrayList.class)));
				} else {
					map.put(key, (T)objValue);
				}
			}
		}
		return (T)map;
	}

	// convert JSONArray to List<_> (i.e. ArrayList)
	public <T> T readList(JSONArray array, ReflectionCache.TypeInfo info)
    {
		ArrayList<T> out = new ArrayList<>();
		if (array == null) {
			return (T)out;
		}

		for (int i=0; i<array.length(); ++i) {
			Object objValue = JsonCompat.getArrayItem(array, i);
			ReflectionCache.TypeInfo elementInfo = info.resolveType();
			if (elementInfo != null) {
				out.add(readTyped(objValue, elementInfo));
			} else {
				if (objValue instanceof JSONObject) {
					out.add(readTyped(objValue, ReflectionCache.getClassInfo(HashMap.class)));
				} else if (objValue instanceof JSONArray) {
					out.add(readTyped(objValue, ReflectionCache.getClassInfo(ArrayList.class)));
				} else {
					out.add((T)objValue);
				}
			}
		}
		return (T)out;
	}

	public <T> T readArray(JSONArray arrayJson, ReflectionCache.TypeInfo info) {
		if (arrayJson == null) {
			return null;
		}
		// For a String[] target the info's type is the component class String; three JSON items
		// give a String[3].
		Object out = Array.newInstance(info.asClass(), arrayJson.length());
		for (int i=0; i < arrayJson.length(); ++i) {
			Object objValue = JsonCompat.getArrayItem(arrayJson, i);
			ReflectionCache.TypeInfo itemInfo = info.resolveType();
			if (itemInfo != null) {
				Array.set(out, i, readTyped(objValue, itemInfo));
			} else {
				if (objValue instanceof JSONObject) {
					Array.set(out, i, readTyped(objValue, ReflectionCache.getClassInfo(HashMap.class)));
				} else if (objValue instanceof JSONArray) {
					Array.set(out, i, readTyped(objValue, ReflectionCache.getClassInfo(ArrayList.class)));
				} else {
					// Array.set unwraps a boxed value when the element type is primitive.
					Array.set(out, i, objValue);
				}
			}
		}
		return (T)out;
	}
}
