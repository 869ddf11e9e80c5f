package inject;

import javax.inject.Provider;

/**
 * A {@link Provider} subtype implemented by the generated binding classes.
 */
public interface ViewModelRegistry<T> extends Provider<T> {}
