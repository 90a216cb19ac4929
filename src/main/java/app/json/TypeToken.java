/*
 * Captures a full generic type by being subclassed anonymously: new TypeToken<List<Item>>(){}
 * holds List<Item>, while a TypeToken created directly leaves type null.
 */
package app.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T>
{
	public Type type;

	public TypeToken()
	{
		Type superClass = this.getClass().getGenericSuperclass();
		if (superClass instanceof ParameterizedType) {
			this.type = ((ParameterizedType)superClass).getActualTypeArguments()[0];
		}
	}

	public Type getType()
	{
		return type;
	}
}
