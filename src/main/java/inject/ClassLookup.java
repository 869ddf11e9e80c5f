package inject;

/** Static null-check helpers used by the providers and bindings. */
public abstract class ClassLookup {
    /**
     * Checks that an instance of the given class is set, throwing an {@link IllegalStateException}.
     * Use this method to check that a particular instance was set to a non-null value.
     *
     * @param instance The instance that may be null.
     * @param clazz The class used in the error message.
     */
    public static void checkSet(Object instance, final Class<?> clazz) {
        if (instance == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Checks for null through getClass(), so a null instance throws NullPointerException with no
     * message.
     */
    public static <T> T requireClass(T instance) {
        //noinspection ResultOfMethodCallIgnored
        instance.getClass();
        return instance;
    }

    /**
     * Throws NullPointerException carrying the caller's message, and otherwise returns obj
     * unchanged.
     */
    public static <T> T requireNonNull(T obj, String message) {

        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    /**
     * The fixed message is the same for every caller, so failures read as provider errors.
     */
    public static <T> T requireNonNullReturn(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

}
