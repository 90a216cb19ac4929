/*
 * Reflection helpers that read a class's generic superclass to find its type arguments and build
 * instances through public constructors. createTypeArgument chains both steps, so a base class can
 * instantiate the view model named in a declaration such as extends BaseFragment<MyViewModel>.
 * Checked reflection exceptions come back wrapped in RuntimeException.
 */
package app.architecture;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectionUtils {
    public static <E> E createTypeArgument(Object object, int index, Class<?> useSpecificArgClass, Object specificArg) {
        Class<E> E = getTypeArgumentClass(object, index);
        return newInstanceWithArg(E, useSpecificArgClass, specificArg);
    }

    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public static <E> Class<E> getTypeArgumentClass(Object object, int index) {
        // Only the direct superclass is read, so for A extends B<C>, index 0 gives C; the cast
        // requires the argument to be a plain class, not a parameterized type or type variable.
        return (Class<E>) ((ParameterizedType) object.getClass().getGenericSuperclass()).getActualTypeArguments()[index];
    }

    public static boolean hasParameterizedSuperclass(Object object) {
        Type type = object.getClass().getGenericSuperclass();
        return type != null && type instanceof ParameterizedType;
    }

    public static <E> E newInstance(Class<E> classOfT) {
        return newInstanceWithArgs(classOfT, null, null);
    }

    public static <E> E newInstanceWithArg(Class<E> classOfT, Class<?> useSpecificArgClass, Object specificArg) {
        return newInstanceWithArgs(classOfT,
                new Class[]{useSpecificArgClass},
                new Object[]{specificArg}
        );
    }

    public static <E> E newInstanceWithArgs(Class<E> classOfT, Class<?>[] useSpecificArgClasses, Object[] specificArgs) {
        try {
            // A null array selects the public no-argument constructor; otherwise the public
            // constructor whose parameter types match exactly is used, e.g. (Context) for view
            // models.
            if (useSpecificArgClasses == null) {
                Constructor<E> constructor = classOfT.getConstructor();
                return constructor.newInstance();
            } else {
                Constructor<E> constructor = classOfT.getConstructor(useSpecificArgClasses);
                return constructor.newInstance(specificArgs);
            }
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
