/*
 * Dagger factory helper that returns the module's main dispatcher. It throws NullPointerException
 * rather than ever providing null.
 */
package modules;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MainDispatcherProvider implements Factory {

    public static CoroutineDispatcher provideMainDispatcher(DispatcherModule dispatcherModule) {
    return Preconditions.checkNotNullFromProvides(dispatcherModule.getMainDispatcher());

  }
}
