/*
 * Static entry points for the binder. Each one parses a JSON string into a JsonNode and hands it
 * to one lazily created shared instance, whose single JsonBinder keeps class bindings cached
 * across calls. decode picks array, scalar or bound-object handling from the target class.
 * decodeArray builds on decodeList, which iterates the node and calls decode on each element.
 */
package json;

import java.lang.reflect.Array;
import java.util.ArrayList;
import annotation.JsonArray;

/**
 * JsonBinder를 쉽게 사용할 수 있는 Wrapper 클래스이다.
 */
@Deprecated
public class JsonFacade {
    public static volatile JsonFacade INSTANCE;
    public JsonBinder binder = new JsonBinder();

    public static <E> E fromJson(Class<E> clazz, String json) {
        JsonNode root = JsonNode.fromString(json);
        return getInstance().decode(clazz, root);
    }

    /**
     * clazz here is the array class itself, for example Item[].class.
     */
    public static <E> E fromJsonArray(Class<E> clazz, String array) {
        JsonNode root = JsonNode.fromString(array);
        return getInstance().decodeArray(clazz, root);
    }

    public static <E> ArrayList<E> fromJsonList(Class<E> clazz, String array) {
        JsonNode root = JsonNode.fromString(array);
        return getInstance().decodeList(clazz, root);
    }

    public static void fill(Object instance, String json) {
        JsonNode root = JsonNode.fromString(json);
        getInstance().bind(instance, root);
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static JsonFacade getInstance() {
        if(INSTANCE == null) {
            synchronized (JsonFacade.class) {
                if(INSTANCE == null) {
                    INSTANCE = new JsonFacade();
                }
            }
        }
        return INSTANCE;
    }

    public void bind(Object instance, JsonNode json) {
        // Uses the runtime class, so a subclass instance is bound with the subclass's own declared
        // fields.
        JsonBinder.ClassBinding binding = binder.getBinding(instance.getClass());
        binding.bind(instance, json);
    }

    public <E> E decode(Class<E> clazz, JsonNode json) {
        if(clazz.isArray()) {
            return decodeArray(clazz, json);
        }
        else {
            Object primitive = ReflectUtil.readPrimitive(clazz, json);
            if(primitive != null) {
                return (E)primitive;
            }
            Object instance = ReflectUtil.newInstance(clazz);
            JsonBinder.ClassBinding<E> binding = binder.getBinding(clazz);
            binding.bind(instance, json);
            return (E)instance;
        }
    }

    public <E> E decodeArray(Class<E> clazz, JsonNode json) {
        Class<?> componentType = clazz.getComponentType();
        ArrayList<?> list = decodeList(componentType, json);

        // Array.newInstance with the component type gives a typed array, and Array.set unboxes
        // values for primitive component types such as int.
        Object arr = Array.newInstance(componentType, list.size());
        for(int i = 0; i < list.size(); i++) {
            Array.set(arr, i, list.get(i));
        }
        return (E)arr;
    }

    public <E> ArrayList<E> decodeList(Class<E> clazz, JsonNode json) {
        // @JsonArray on the element class names the key that holds the array; for example,
        // @JsonArray("items") iterates json["items"]. Without the annotation the node itself is
        // iterated.
        JsonArray array = clazz.getAnnotation(JsonArray.class);
        String arrayRoot = array != null ? array.value() : null;

        JsonNode root = arrayRoot != null ? json.getAt(arrayRoot) : json;
        ArrayList<E> list = new ArrayList<>();
        for(JsonNode node : root) {
            list.add(decode(clazz, node));
        }

        return list;
    }

    public interface NamingStrategy {
        String convert(String key);
    }
}
