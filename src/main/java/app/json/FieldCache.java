/*
 * Caches, per class, the instance fields that the JSON readers set by name, each made accessible
 * once through reflection.
 */
package app.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FieldCache
{
	static public volatile FieldCache instance = null;

	public static FieldCache getInstance() {
		if (instance == null) {
			synchronized (FieldCache.class) {
				if (instance == null) {
					instance = new FieldCache();
				}
			}
		}
		return instance;
	}

	public static ArrayList<Field> getFields(Class<?> c) {
		return FieldCache.getInstance().getCachedFields(c);
	}

	public Map<Class<?>, ArrayList<Field>> cache = new ConcurrentHashMap<>();

	public ArrayList<Field> loadFields(Class<?> c) {
		ArrayList<Field> accessibleFields = new ArrayList<>();

		// getDeclaredFields returns only fields declared on this class, so inherited fields are
		// not included; static and transient fields are skipped.
		for (Field field : c.getDeclaredFields()) {
			final int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers)) {
				continue;
			}
			if (Modifier.isTransient(modifiers)) {
				continue;
			}

			field.setAccessible(true);
			accessibleFields.add(field);
		}

		return accessibleFields;
	}

	public ArrayList<Field> getCachedFields(Class<?> c) {
		ArrayList<Field> fields = cache.get(c);
		if (fields == null) {
			fields = loadFields(c);
			// Two threads missing at once may both load; the later put is kept, and both lists
			// hold the same fields.
			cache.put(c, fields);
		}
		return fields;
	}
}
