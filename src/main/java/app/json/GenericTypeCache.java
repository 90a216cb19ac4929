/*
 * Sorts reflective Types into descriptors for JsonDeserializer and memoizes them per Type.
 * createDescriptor assigns a map, list, array, generic, wildcard or generic-array kind, keeping
 * the element or value type as the argument, and getDescriptor caches the result under a lock. A
 * GENERIC descriptor keeps the full parameterized type, which resolveTypeVariable uses to swap the
 * class's type variables for the actual arguments.
 */
package app.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericTypeCache
{
	public enum Kind
	{
		MAP,
		LIST,
		ARRAY,
		GENERIC,
		WILDCARD,
		GENERIC_ARRAY,
	}

	// utility type info.
	public static class TypeDescriptor
	{
		public Type type;

		// map<?,T1>	: value type
		// list<T1>		: list item type
		// array<T1>	: array item type
		public Type argument;
		/**
		 * Null for a plain non-array class.
		 */
		public Kind kind;

		public TypeDescriptor(@NonNull Type type, @Nullable Type argument, @Nullable Kind kind) {
			this.type = type;
			this.argument = argument;
			this.kind = kind;
		}

		@Nullable
		public Class<?> getRawClass() {
			if (type instanceof Class<?>) {
				return (Class<?>) type;
			}
			return null;
		}

		public final Type resolveTypeVariable(Type type) {
			// Example: for Box<String>, with Box declared as Box<T>, a field of type T matches
			// index 0 and resolves to String; anything unmatched comes back unchanged.
			if (getRawClass() != null && getArgument() instanceof  ParameterizedType) {
				TypeVariable[] typeVariables = getRawClass().getTypeParameters();
				for (int i=0; i<typeVariables.length; ++i) {
					if (typeVariables[i] == type) {
						return ((ParameterizedType) getArgument()).getActualTypeArguments()[i];
					}
				}
			}
			return type;
		}

		public Type resolveGenericArray(Type type) {
			if (type instanceof GenericArrayType) {
				GenericArrayType genericArrayType = (GenericArrayType) type;

				Type targetType = genericArrayType.getGenericComponentType();
				targetType = resolveTypeVariable(targetType);
				if (targetType instanceof Class<?>) {
					// A zero-length array yields the array class: a T[] field with T resolved to
					// String becomes String[].class.
					Object t = Array.newInstance((Class<?>) targetType, 0);
					return t.getClass();
				}

				// The component is still not a class, e.g. List<String>[], so the generic array
				// type is returned as is.
				return type;
			} else {
				return resolveTypeVariable(type);
			}
		}

		@Nullable
		public Class<?> getArgumentClass() {
			if (argument instanceof Class<?>) {
				return (Class<?>) argument;
			}
			return null;
		}

		@Nullable
		public Type getArgument() {
			return argument;
		}

		@NonNull
		public Type getType() {
			return type;
		}

		public boolean isMap() {
			return kind == Kind.MAP;
		}

		public boolean isList() {
			return kind == Kind.LIST;
		}

		public boolean isArray() {
			return kind == Kind.ARRAY || kind == Kind.GENERIC_ARRAY;
		}

		public boolean isWildcard() {
			return kind == Kind.WILDCARD;
		}
	}

	// cache table.
	public HashMap<Type,TypeDescriptor> cache = new HashMap<>();
	
	@Nullable
	public final TypeDescriptor createDescriptor(Type type) {
		if (type instanceof ParameterizedType) {
			ParameterizedType ptype = (ParameterizedType)type;
			Class<?> rawType = (Class<?>) ptype.getRawType();
			Type[] argType = ptype.getActualTypeArguments();
			if (JsonUtil.isAssignable(rawType, Map.class)) {
				// argType[1] is the value type; keys come from the JSON object's names.
				return new TypeDescriptor(rawType, argType[1], Kind.MAP);
			}
			if (JsonUtil.isAssignable(rawType, List.class)) {
				return new TypeDescriptor(rawType, argType[0], Kind.LIST);
			}
			// Stores the whole parameterized type so resolveTypeVariable can look up the actual
			// arguments.
			return new TypeDescriptor(rawType, type, Kind.GENERIC);
		}
		if (type instanceof Class<?>) {
			Class<?> clazz = (Class<?>) type;
			if (clazz.isArray()) {
				return new TypeDescriptor(clazz, clazz.getComponentType(), Kind.ARRAY);
			}
			// Plain class: no argument and no kind, so only direct conversion or field-by-field
			// reading applies.
			return new TypeDescriptor(clazz, null, null);
		}
		if (type instanceof WildcardType) {
			return new TypeDescriptor(Object.class, null, Kind.WILDCARD);
		}
		if (type instanceof GenericArrayType) {
			GenericArrayType genericArrayType = (GenericArrayType) type;
			return new TypeDescriptor(Object.class, genericArrayType.getGenericComponentType(), Kind.GENERIC_ARRAY);
		}
		// Type variables and any other Type fall through to null.
		return null;
	}
	
	@Nullable
	public synchronized TypeDescriptor getDescriptor(Type type) {
		TypeDescriptor descriptor = cache.get(type);
		if (descriptor == null) {
			descriptor = createDescriptor(type);
			cache.put(type, descriptor);
		}
		return descriptor;
	}
}
