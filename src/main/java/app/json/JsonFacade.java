/*
 * Single entry point for JSON: reads go to JsonMapper and writes to JsonSerializer. The list and
 * map readers expect an anonymous subclass such as new ArrayList<Item>(){}, whose superclass
 * carries the element type; a new collection is returned rather than the argument being filled.
 */
package app.json;

import java.util.List;
import java.util.Map;

public class JsonFacade
{
    public static <T> T fromJson(String json, Class<T> c)
    {
        return JsonMapper.fromJson(json, c);
    }

    public static <T extends List> T fromJsonList(String json, T outValue)
    {
        return JsonMapper.fromJsonList(json, outValue);
    }

    public  static <T extends Map> T fromJsonMap(String json, T outValue)
    {
        return JsonMapper.fromJsonMap(json, outValue);
    }

    public static String toJson(Object obj)
    {
        return JsonSerializer.toJsonString(obj);
    }
}
