/*
 * Dagger factory helper that returns the module's IO dispatcher. It throws NullPointerException
 * rather than ever providing null.
 */
package modules;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class IoDispatcherProvider implements Factory {

    public static CoroutineDispatcher provideIoDispatcher(DispatcherModule dispatcherModule) {
    return
            Preconditions.checkNotNullFromProvides(dispatcherModule.getIoDispatcher());
  }
}
