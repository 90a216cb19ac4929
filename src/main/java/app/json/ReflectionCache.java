/*
 * Builds and caches TypeInfo records that tell JsonMapper which container class to create and what
 * type its elements have. Entries are keyed by Class, Field or ParameterizedType in one map,
 * guarded by synchronized methods. TypeInfo is an inner class, so resolveType looks further types
 * up in the same cache, one nesting level per call.
 */
package app.json;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectionCache
{
	static public volatile ReflectionCache instance = null;
	
	static public ReflectionCache getInstance() {
		if (instance == null) {
			synchronized(ReflectionCache.class) {
				if (instance == null) {
					instance = new ReflectionCache();
				}
			}
		}
		return instance;
	}
	
	static public TypeInfo getClassInfo(Class<?> clazz) {
		return ReflectionCache.getInstance().resolveClass(clazz);
	}

	static public TypeInfo getFieldInfo(Field field) {
		return ReflectionCache.getInstance().resolveField(field);
	}
	
	/**
	 * Keys of three kinds share this map; a Class, a Field and a ParameterizedType never compare
	 * equal to each other.
	 */
	public HashMap<Object, TypeInfo> cache = new HashMap<>();

	public class TypeInfo
	{
		public Class<?> rawType;
		public Type type;

		public TypeInfo(Class<?> rawType, Type type) {
			this.rawType = rawType;
			this.type = type;
		}

		public Class<?> getRawType() {
			return rawType;
		}

		public TypeInfo resolveType() {
			if (type instanceof Class<?>) {
				return resolveClass((Class<?>)type);
			}
			if (type instanceof ParameterizedType) {
				return resolveParameterized((ParameterizedType)type);
			}
			return null;
		}

		public Class<?> asClass() {
			if (type instanceof Class) {
				return (Class<?>)type;
			}
			return null;
		}
	}

	/**
	 * Example: a Map<String, List<Item>> field gives (HashMap, List<Item>), whose resolveType
	 * gives (ArrayList, Item). Anything else keeps its raw class with its array component type,
	 * null for non-arrays, so String[] gives (String[], String).
	 */
	public TypeInfo createInfo(Class<?> rawType, @Nullable Type genericType) {
		if (genericType != null) {
			if (JsonCompat.isAssignable(rawType, List.class)) {
				if (genericType instanceof ParameterizedType) {
					ParameterizedType pType = (ParameterizedType) genericType;
					return new TypeInfo(ArrayList.class, pType.getActualTypeArguments()[0]);
				}
			}
			if (JsonCompat.isAssignable(rawType, Map.class)) {
				if (genericType instanceof ParameterizedType) {
					ParameterizedType pType = (ParameterizedType) genericType;
					return new TypeInfo(HashMap.class, pType.getActualTypeArguments()[1]);
				}
			}
		}
		return new TypeInfo(rawType, rawType.getComponentType());
	}

	public synchronized TypeInfo resolveClass(Class<?> clazz) {
		TypeInfo info = cache.get(clazz);
		if (info == null) {
			// The generic superclass lets an anonymous subclass such as new ArrayList<Item>(){}
			// carry Item; for an interface it is null, which leaves the raw class.
			info = createInfo(clazz, clazz.getGenericSuperclass());
			cache.put(clazz, info);
		}
		return info;
	}

	public synchronized TypeInfo resolveField(Field field) {
		TypeInfo info = cache.get(field);
		if (info == null) {
			info = createInfo(field.getType(), field.getGenericType());
			cache.put(field, info);
		}
		return info;
	}

	public synchronized TypeInfo resolveParameterized(ParameterizedType pType) {
		TypeInfo info = cache.get(pType);
		if (info == null) {
			info = createInfo((Class<?>)pType.getRawType(), pType);
			cache.put(pType, info);
		}
		return info;
	}
}
