/*
 * A hand-built ParameterizedType, so code can describe generic types such as List<Integer> at
 * runtime and pass them to APIs that take a Type. of() is the factory that TypeUtils uses: it sets
 * no owner type and boxes primitive arguments. The getters return the stored fields directly, so
 * callers receive the internal argument array itself. The class does not override equals or
 * hashCode, so two instances that describe the same type still compare unequal.
 */
package typeutil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type[] typeArguments;

    private final Type ownerType;

    private final Type rawType;

    public ParameterizedTypeImpl(final Type ownerType,
            final Type rawType, final Type... typeArguments) {
        super();
        this.rawType = rawType;
        this.ownerType = ownerType;
        this.typeArguments = typeArguments;
    }

    // 基础类型参数会替换为对应的包装类型
    public static ParameterizedType of(final Type rawType, final Type... typeArguments) {
        // Builds a new array so the caller's array is left unchanged; a null typeArguments array
        // throws here when its length is read.
        Type[] args = new Type[typeArguments.length];
        for(int index=0; index< args.length; index++) {
            args[index] = wrapPrimitive(typeArguments[index]);
        }
        // For example, of(Map.class, String.class, int.class) gives Map<String, Integer> with no
        // owner type.
        return new ParameterizedTypeImpl(null, rawType, args);
    }

    /**
     * Only primitive Class objects are mapped; any other Type, including parameterized ones, is
     * returned as is.
     */
    private static Type wrapPrimitive(final Type type) {
        if (!isPrimitiveType(type)) {
            return type;
        }
        // The check above guarantees this is a Class, so the cast always succeeds.
        String primitive = ((Class)type).getName();
        if ("boolean".equals(primitive)) {
            return Boolean.class;
        } else if ("char".equals(primitive)) {
            return Character.class;
        } else if ("byte".equals(primitive)) {
            return Byte.class;
        } else if ("short".equals(primitive)) {
            return Short.class;
        } else if ("int".equals(primitive)) {
            return Integer.class;
        } else if ("float".equals(primitive)) {
            return Float.class;
        } else if ("long".equals(primitive)) {
            return Long.class;
        } else if ("double".equals(primitive)) {
            return Double.class;
        } else if ("void".equals(primitive)) {
            return Void.class;
        }
        return type;
    }

    private static boolean isPrimitiveType(final Type type) {
        return (type instanceof Class<?>) && ((Class<?>)type).isPrimitive();
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }
}
