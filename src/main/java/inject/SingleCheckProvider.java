package inject;

import javax.inject.Provider;

/**
 * A lock-free single-check caching provider which lazily initializes & stores an instance.
 *
 * <p>Because this provider is not synchronized, concurrent callers may each invoke the delegate
 * and so receive different instances.
 */
public final class SingleCheckProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();

    @SuppressWarnings("unchecked")
    public static <T, P extends Provider<T>> Provider<T> wrap(P delegate) {
        // Providers that already cache are returned as they are, since wrapping them would add a
        // second cache.
        if (delegate instanceof SingleCheckProvider || delegate instanceof LazyScopedProvider) {
            return delegate;
        }
        // A null delegate throws NullPointerException here.
        return new SingleCheckProvider<>(ClassLookup.requireClass(delegate));
    }

    private volatile Provider<T> delegate;
    private volatile Object value = UNINITIALIZED;

    private  SingleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }


    @Override
    public T get() {
        Object localValue = value;
        if (localValue == UNINITIALIZED) {
            final Provider<T> providerReference = delegate;
            // A null delegate means another call has finished. Because value is written before
            // delegate is cleared, re-reading value sees that result.
            if (providerReference == null) {
                // re-read cach-field to ensure initialization order
                localValue = value;
            } else {
                value = (localValue = providerReference.get());
                // Null out reference to delegate provider to release its creator references.
                delegate = null;
            }
        }
        @SuppressWarnings("unchecked")
        T typedResult = (T) localValue;
        return typedResult;
    }
}
