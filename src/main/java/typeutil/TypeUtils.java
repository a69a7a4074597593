/*
 * Reads the type arguments that a class declares on its direct superclass or, failing that, on its
 * first generic interface, and builds List and Map types through ParameterizedTypeImpl.of. For
 * class Foo extends Base<String>, getFirstTypeArgument(Foo.class) returns String.class. When no
 * parameterized supertype exists, the class itself is returned instead.
 */
package typeutil;

import com.zentalia.ixbenix.common.utils.ObjectUtils;

import appcore.CoreUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TypeUtils {

    private static ParameterizedType asParameterized(Type type) {
        return type instanceof ParameterizedType ? (ParameterizedType) type : null;
    }

    public static Class<?> getRawTypeArgument(Class<?> rawType){
        // Gives null when the first argument is not a plain Class; for Base<List<String>> the
        // argument is a ParameterizedType, so the cast fails.
        return CoreUtils.castTo(getFirstTypeArgument(rawType), Class.class);
    }

    public static Type getFirstTypeArgument(Class<?> clazz){
        // Starts as the class itself, so a class with no type arguments, or a lookup that throws,
        // yields the class rather than null.
        Type firstType = clazz;
        try {
            Type[] types = getTypeArguments(clazz);
            if (ObjectUtils.isNotEmpty(types)) {
                firstType = types[0];
            }
        } catch (Exception e) {
            // do nothing
        }
        return firstType;
    }

    public static Type[] getTypeArguments(Class<?> clazz) {
        ParameterizedType suType = getParameterizedSupertype(clazz);
        return suType == null ? null : suType.getActualTypeArguments();
    }

    private static ParameterizedType getParameterizedSupertype(Class<?> clazz) {
        // Only the direct superclass is checked; a type argument declared higher up the hierarchy
        // is not found.
        ParameterizedType suType = asParameterized(clazz.getGenericSuperclass());
        if (suType == null) {
            Type[] gifs = clazz.getGenericInterfaces();
            if (ObjectUtils.isNotEmpty(gifs)) {
                // Only the first declared interface is checked, even if a later one is
                // parameterized.
                suType = asParameterized(gifs[0]);
            }
        }
        return suType;
    }

    public static boolean isParameterized(Type type) {
        return type instanceof ParameterizedType;
    }

    public static boolean isStringType(Type type) {
        // String is final, so this is true only for String.class itself and false for every
        // non-Class Type.
        return type instanceof Class ? String.class.isAssignableFrom((Class<?>) type) : false;
    }

    public static Type listOf(Class clazz){
        // Primitive arguments are boxed, so listOf(int.class) describes List<Integer>.
        Type type = ParameterizedTypeImpl.of(List.class, clazz);
        return type;
    }

    public static Type mapOf(Class keyClazz, Class valueClazz){
        Type type = ParameterizedTypeImpl.of(Map.class, keyClazz, valueClazz);
        return type;
    }
}
