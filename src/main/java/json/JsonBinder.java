/*
 * Maps parsed JsonNode trees onto Java objects by reflection. getBinding builds and caches one
 * ClassBinding per class. Each ClassBinding records which declared fields read which JSON keys,
 * plus its @JsonSetter callbacks. Its bind method walks those fields and dispatches on field type
 * to scalars, lists, arrays, maps, raw nodes or nested objects. Nested values go back through
 * getBinding, so the whole object graph shares one cache, and callbacks run only after every field
 * of an instance has been assigned.
 */
package json;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import annotation.JsonClass;
import annotation.JsonField;
import annotation.JsonIgnore;
import annotation.JsonSetter;

/**
 * JsonBinder는 Json과 Class 필드를 자전적으로 연결하는 클래스이다.
 */
@Deprecated
public class JsonBinder {
    /**
     * Cache of bindings keyed by class, guarded by its own monitor in getBinding, so each class is
     * scanned at most once per binder when callers go through that method.
     */
    public HashMap<Class<?>, ClassBinding> bindings = new HashMap<>();

    /**
     * Looks up or creates the binding under the lock, so two threads asking for the same class get
     * the same ClassBinding; the reflective scan in the constructor also runs inside the lock.
     */
    public <E> ClassBinding<E> getBinding(Class<E> clazz) {
        synchronized(bindings) {
            ClassBinding binding = bindings.get(clazz);
            if(binding == null) {
                binding = new ClassBinding<>(clazz);
                bindings.put(clazz, binding);
            }
            return (ClassBinding<E>)binding;
        }
    }

    /**
     * Inner (non-static) class, so bind and the parse helpers can reach the enclosing getBinding
     * and share its cache.
     */
    public class ClassBinding<E> {
        public ArrayList<FieldBinding> fieldBindings = new ArrayList<>();
        public ArrayList<Method> callbacks = new ArrayList<>();
        public String rootKey;

        public ClassBinding(Class<E> clazz) {
            // Only fields declared on this class itself are scanned; inherited fields are not
            // bound.
            JsonClass classAnnotation = clazz.getAnnotation(JsonClass.class);
            rootKey = classAnnotation != null ? classAnnotation.value() : null;
            // Without @JsonClass the default policy applies, so a field userName reads the key
            // user_name.
            NamingPolicy policy = classAnnotation != null ? new NamingPolicy(classAnnotation.namingPolicy()) : new NamingPolicy();
            Field[] declaredFields = clazz.getDeclaredFields();
            //필드
            for(Field field : declaredFields) {
                field.setAccessible(true);
                JsonField fieldAnnotation = field.getAnnotation(JsonField.class);
                // An explicit @JsonField wins: its key is used verbatim, and neither @JsonIgnore
                // nor static is checked on this path.
                if(fieldAnnotation != null) {
                    String key = fieldAnnotation.value();
                    boolean ignoreBindingClass = fieldAnnotation.ignoreBindingClass();
                    fieldBindings.add(new FieldBinding(field, key, ignoreBindingClass));
                }
                else {
                    if(field.getAnnotation(JsonIgnore.class) != null) {
                        continue;
                    }
                    if(Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String key = policy.convert(field.getName());
                    fieldBindings.add(new FieldBinding(field, key, false));
                }
            }

            // Unlike fields, setter methods are gathered from the whole superclass chain, which is
            // how an inherited @JsonSetter such as ParcelableJson.setJson is found for subclasses.
            Method[] methods = ReflectUtil.getMethods(clazz);
            for(Method method : methods) {
                JsonSetter annotation = method.getAnnotation(JsonSetter.class);
                if(annotation == null) {
                    continue;
                }
                // only the setters are opened: a JVM host refuses Object's protected methods
                method.setAccessible(true);
                Class[] paramTypes = method.getParameterTypes();
                // A callback must take exactly one JsonNode, because bind invokes it with the
                // whole input node; any other signature fails when the binding is first built.
                if(paramTypes.length != 1 || paramTypes[0] != JsonNode.class) {
                    throw new IllegalArgumentException(String.format("%s() must have a CcJsonSelector parameter", method.getName()));
                }
                callbacks.add(method);
            }
        }

        public void bind(Object instance, JsonNode json) {
            // A null node leaves the instance untouched, and its callbacks are not run.
            if(json.isNull()) {
                return;
            }
            // If the root key lookup yields null, root stays null and every field falls back to
            // the top-level node.
            JsonNode root = rootKey != null ? json.getAt(rootKey) : null;

            for(FieldBinding pair : fieldBindings) {
                // Example: with rootKey "user", a field keyed "name" reads json["user"]["name"].
                // If its @JsonField sets ignoreBindingClass, it reads json["name"] instead.
                JsonNode node = root != null && !pair.ignoreBindingClass ? root.getAt(pair.key) : json.getAt(pair.key);

                Field f = pair.field;
                Class fieldClazz = f.getType();
                try {
                    // The order of checks matters: scalars first, then List, arrays, Map and raw
                    // JsonNode, and only after those a nested bound object, which needs a public
                    // no-arg constructor.
                    Object primitiveVal = ReflectUtil.readPrimitive(fieldClazz, node);
                    if(primitiveVal != null) {
                        f.set(instance, primitiveVal);
                        continue;
                    }
                    // A field declared as List matches here because isAssignable is true for the
                    // identical class; parseList always produces an ArrayList.
                    if(ReflectUtil.isAssignable(fieldClazz, List.class)) {
                        f.set(instance, parseList(f, node));
                        continue;
                    }
                    if(fieldClazz.isArray()) {
                        f.set(instance, parseArray(f, node));
                        continue;
                    }
                    if(ReflectUtil.isAssignable(fieldClazz, Map.class)) {
                        f.set(instance, parseMap(f, node));
                        continue;
                    }

                    if(fieldClazz == JsonNode.class) {
                        f.set(instance, node);
                        continue;
                    }

                    Object obj = ReflectUtil.newInstance(fieldClazz);
                    ClassBinding binding = getBinding(fieldClazz);
                    binding.bind(obj, node);
                    f.set(instance, obj);

                } catch (IllegalAccessException e) {
                    // An access failure is only printed, and binding moves on to the next field,
                    // leaving this one at its previous value.
                    e.printStackTrace();
                }
            }
            // Callbacks receive the full input node, not the rootKey sub-node.
            for(Method m : callbacks) {
                try {
                    m.invoke(instance, json);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // An exception thrown inside a callback is rethrown unchecked with its
                    // original cause, which aborts the bind.
                    throw new RuntimeException(e.getCause());
                }
            }
        }

        public Object parseArray(Field field, JsonNode array) {
            Class componentClazz = field.getType().getComponentType();
            Object retArray = Array.newInstance(componentClazz, array.getJSONArrayLength());
            int index = 0;
            for(JsonNode value : array) {
                Object primitiveField = ReflectUtil.readPrimitive(componentClazz, value);
                if(primitiveField != null) {
                    Array.set(retArray, index++, primitiveField);
                    continue;
                }
                Object obj = ReflectUtil.newInstance(componentClazz);
                ClassBinding binding = getBinding(componentClazz);
                binding.bind(obj, value);
                Array.set(retArray, index++, obj);
            }
            return retArray;
        }

        public ArrayList<Object> parseList(Field field, JsonNode array) {
            // The element type comes from the field's declared type argument, so the field needs a
            // concrete class argument, for example List<Item>.
            ParameterizedType parameterizedType = (ParameterizedType)field.getGenericType();
            Class elementClazz = (Class)parameterizedType.getActualTypeArguments()[0];

            ArrayList<Object> list = new ArrayList<>();

            for(JsonNode value : array) {
                Object primitiveField = ReflectUtil.readPrimitive(elementClazz, value);
                if(primitiveField != null) {
                    list.add(primitiveField);
                    continue;
                }
                Object obj = ReflectUtil.newInstance(elementClazz);
                ClassBinding binding = getBinding(elementClazz);
                binding.bind(obj, value);
                list.add(obj);
            }
            return list;
        }

        public HashMap<String, Object> parseMap(Field field, JsonNode map) {
            ParameterizedType parameterizedType = (ParameterizedType)field.getGenericType();
            // Index 1 picks the value type V of Map<K, V>; keys are taken as strings from the JSON
            // object.
            Class elementClazz = (Class)parameterizedType.getActualTypeArguments()[1];

            HashMap<String, Object> hashMap = new HashMap<>();

            for(Map.Entry<String, JsonNode> entry : map.toMap().entrySet()) {
                Object value = ReflectUtil.readPrimitive(elementClazz, entry.getValue());
                if(value == null) {
                    value = ReflectUtil.newInstance(elementClazz);
                    getBinding(elementClazz).bind(value, entry.getValue());
                }
                hashMap.put(entry.getKey(), value);
            }
            return hashMap;
        }
    }

    /**
     * Pairs one field with one key; ignoreBindingClass makes bind read the key from the top-level
     * node even when the class has a root key.
     */
    public class FieldBinding {
        public Field field;
        public String key;
        public boolean ignoreBindingClass;

        public FieldBinding(Field field, String key, boolean ignoreMark) {
            this.field = field;
            this.key = key;
            this.ignoreBindingClass = ignoreMark;
        }
    }
}
