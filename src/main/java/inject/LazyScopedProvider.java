package inject;

import javax.inject.Provider;

/**
 * A reentrant double-check idiom provider which lazily initializes & stores a scoped instance.
 */
public final class LazyScopedProvider<T> implements Provider<T> {
    /**
     * This is a private sentinel that no delegate can return, so a null result still counts as
     * initialized and the delegate is not called again.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object value = UNINITIALIZED;


    private LazyScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {

        // A null delegate throws NullPointerException here, before any wrapping.
        ClassLookup.requireClass(delegate);
        if (delegate instanceof LazyScopedProvider) {
            // This is already scoped, no reason to wrap it.
            return delegate;
        }
        return new LazyScopedProvider(delegate) ;
    }

    /**
     * Ensures that the two objects being cached are not different as can happen in recursive
     * initialization of a scoped provider.
     */
    private static Object checkRecursiveResult(Object oldValue, Object newValue) {
        // Passes newValue through unless oldValue was already set to a different object, in which
        // case it throws.
        if (oldValue != UNINITIALIZED && oldValue != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + oldValue +
                            " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }

    @Override
    public T get() {
        Object localValue = value;
        //noinspection DoubleCheckedLocking
        if (localValue == UNINITIALIZED) {
            // The second check under the lock lets only one thread run the delegate, and the
            // volatile field publishes the stored result to other threads.
            synchronized (this) {
                localValue = value;
                if (localValue == UNINITIALIZED) {
                    localValue = delegate.get();
                    value = checkRecursiveResult(value, localValue);
                    // Null out reference to delegate factory to release its (possibly captured)
                    // references.
                    delegate = null;
                }
            }
        }
        return (T) localValue;
    }
}
