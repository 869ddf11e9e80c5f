package inject;

/** A {@link ViewModelRegistry} implementation that only returns an instance passed in the constructor. */
public final class ConstantProvider<T> implements ViewModelRegistry<T> {
    private final static ConstantProvider<Object> NULL_INSTANCE = new ConstantProvider<>(null);
    /**
     * Return a ConstantProvider which everytime returns the given instance when requested.
     *
     * @param instance The instance to provide each time.
     */
    @SuppressWarnings("unchecked")
    public static <T> ViewModelRegistry<T> of(T instance) {
        // A null argument throws NullPointerException, so a provider made by of() never returns
        // null from get().
        return new ConstantProvider<>(
                ClassLookup.requireNonNull(instance,
                        "instance cannot be null")
        );
    }

    private final T instance;

    private ConstantProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        // Returns the same reference on every call and never creates an instance.
        return this.instance;
    }
}
