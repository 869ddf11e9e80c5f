/*
 * Keeps a two-way mapping between the nine primitive Class objects, void included, and their
 * wrapper classes. The maps are built once in a static initializer and then frozen as unmodifiable
 * maps. The public queries all use the wrapper-to-primitive side: listing the wrappers, testing a
 * class, and unwrapping.
 */
package app.primitives;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class PrimitiveWrappers {

    private final static Map PRIMITIVE_TO_WRAPPER;

    private final static Map WRAPPER_TO_PRIMITIVE;


    static {
        // LinkedHashMap keeps insertion order, so wrapperTypes iterates in registration order,
        // Boolean first and Void last; 16 is the initial capacity for nine entries.
        Map primitiveToWrapper = new LinkedHashMap(16);
        Map wrapperToPrimitive = new LinkedHashMap(16);
        register(primitiveToWrapper, wrapperToPrimitive, Boolean.TYPE, Boolean.class);
        register(primitiveToWrapper, wrapperToPrimitive, Byte.TYPE, Byte.class);
        register(primitiveToWrapper, wrapperToPrimitive, Character.TYPE, Character.class);
        register(primitiveToWrapper, wrapperToPrimitive, Double.TYPE, Double.class);
        register(primitiveToWrapper, wrapperToPrimitive, Float.TYPE, Float.class);
        register(primitiveToWrapper, wrapperToPrimitive, Integer.TYPE, Integer.class);
        register(primitiveToWrapper, wrapperToPrimitive, Long.TYPE, Long.class);
        register(primitiveToWrapper, wrapperToPrimitive, Short.TYPE, Short.class);
        register(primitiveToWrapper, wrapperToPrimitive, Void.TYPE, Void.class);
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);
        WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(wrapperToPrimitive);
    }

    /**
     * Fills both maps in one call so each stays the exact inverse of the other.
     */
    private static void register(Map primitiveToWrapper, Map wrapperToPrimitive, Class primitive, Class wrapper) {
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
    }

    public static Set wrapperTypes() {
        // The key set of an unmodifiable map, so callers cannot add or remove wrappers through it.
        return WRAPPER_TO_PRIMITIVE.keySet();
    }

    public static boolean isWrapperType(Class type) {
        // A null type throws NullPointerException, and primitive classes such as int.class return
        // false.
        return WRAPPER_TO_PRIMITIVE.containsKey(Preconditions.checkNotNull(type));
    }

    public static Class unwrap(Class type) {
        Preconditions.checkNotNull(type);
        Class unwrapped = (Class) WRAPPER_TO_PRIMITIVE.get(type);
        // For example, unwrap(Integer.class) gives int.class, while unwrap(String.class) and
        // unwrap(int.class) return their argument unchanged.
        return unwrapped != null ? unwrapped : type;
    }
}
