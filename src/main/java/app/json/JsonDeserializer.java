/*
 * Reads parsed JSON into objects of a given reflective Type, driven by GenericTypeCache
 * descriptors. fromJsonType parses the string, readValue looks up the type's descriptor, and
 * readTyped first tries a direct conversion, then sends JSON arrays to readList or readArray and
 * JSON objects to readMap or readObject. Those readers call readValue again for each element,
 * value or field, so nesting of any depth recurses through the same path and the shared descriptor
 * cache.
 */
package app.json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDeserializer
{
	static public volatile JsonDeserializer instance = null;

	static public JsonDeserializer getInstance() {
		if (instance == null) {
			synchronized(JsonDeserializer.class) {
				if (instance == null) {
					instance = new JsonDeserializer();
				}
			}
		}
		return instance;
	}

	public static <T> T fromJson(String json, Class<T> cls)
	{
		return fromJsonType(json, cls);
	}

	public static <T> T fromJsonType(String json, Type type)
	{
		JsonDeserializer reader = JsonDeserializer.getInstance();
		Object object = JsonUtil.parseJsonOrString(json);
		return reader.readValue(object, type);
	}

	public GenericTypeCache typeCache = new GenericTypeCache();

	public <T> T readValue(Object object, Type type)
	{
		GenericTypeCache.TypeDescriptor descriptor = typeCache.getDescriptor(type);
		if (descriptor != null) {
			return readTyped(object, descriptor);
		}
		// No descriptor, e.g. for a bare type variable, yields null.
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T> T readTyped(Object object, GenericTypeCache.TypeDescriptor descriptor)
	{
		// it will request convert to descriptor type.
		Object newValue = JsonUtil.convertToType(object, descriptor.getType());
		// Any non-null conversion wins, so the container branches below run only when
		// JsonUtil.convertToType returns null.
		if (newValue != null) {
			return (T)newValue;
		}

		// convert list, array, and map.
		if (object instanceof JSONArray) {
			JSONArray array = (JSONArray) object;
			if (descriptor.isList()) {
				return readList(array, descriptor);
			}
			else if (descriptor.isArray()) {
				return readArray(array, descriptor);
			}
		}
		else if (object instanceof JSONObject) {
			JSONObject map = (JSONObject) object;
			if (descriptor.isMap()) {
				return readMap(map, descriptor);
			}
			return readObject(map, descriptor);
		}
		else if (descriptor.isWildcard()) {
			// Wildcard target: the parsed value is returned without conversion.
			return (T)object;
		}
		// Other mismatches, such as a JSON array for a plain class, give null.
		return null;
	}

	public <T> T readObject(JSONObject json, GenericTypeCache.TypeDescriptor descriptor) {
		T instance = (T) JsonUtil.newInstanceOf(descriptor.getRawClass());
		if (instance == null) {
			return null;
		}

		ArrayList<Field> fields = FieldCache.getFields(descriptor.getRawClass());

		for (Field field : fields) {
			try {
				String key = field.getName();
				if (json.has(key)) {
					// The field's generic type goes through this descriptor first, so a type
					// variable of a GENERIC descriptor becomes its actual argument before
					// recursing.
					T fieldValue = readValue(json.get(key), descriptor.resolveGenericArray(field.getGenericType()));
					field.set(instance, fieldValue);
				}
			} catch (JSONException e) {
				// A failing field is logged and skipped; the remaining fields are still filled.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}


	// convert JSONObject to Map<String, _>
	public <T> T readMap(JSONObject object, GenericTypeCache.TypeDescriptor descriptor) {
		// The map is created from the declared raw class, so that class decides which Map
		// implementation is produced.
		Map<String, T> map = (Map<String, T>) JsonUtil.newInstanceOf (descriptor.getRawClass());
		if (map == null) {
			return null;
		}

		Type argument = descriptor.getArgument();

		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Every value is read as the descriptor's value type; keys stay strings.
			map.put(key, readValue(JsonUtil.getObjectValue(object, key), argument));
		}
		return (T)map;
	}

	// convert JSONArray to List<_>
	public <T> T readList(JSONArray array, GenericTypeCache.TypeDescriptor descriptor) {
		List<T> out = (List<T>) JsonUtil.newInstanceOf(descriptor.getRawClass());
		if (out == null) {
			return null;
		}

		Type argument = descriptor.getArgument();
		for (int i=0; i<array.length(); ++i) {
			out.add(readValue(JsonUtil.getArrayItem(array, i), argument));
		}
		return (T)out;
	}

	public <T> T readArray(JSONArray arrayJson, GenericTypeCache.TypeDescriptor descriptor) {
		Type argument = descriptor.getArgument();
		Class<?> itemClass = descriptor.getArgumentClass();
		if (itemClass == null) {
			GenericTypeCache.TypeDescriptor item = typeCache.getDescriptor(argument);
			// Falls back to the argument's raw class, or Object when it has no descriptor; e.g. a
			// List<String>[] target gives an array of List.
			itemClass = item != null ? item.getRawClass() : Object.class;
		}
		Object out = Array.newInstance(itemClass, arrayJson.length());
		for (int i=0; i < arrayJson.length(); ++i) {
			Array.set(out, i, readValue(JsonUtil.getArrayItem(arrayJson, i), argument));
		}
		return (T)out;
	}
}
