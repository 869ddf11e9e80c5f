package modules;

import coroutines.CoroutineDispatcher;

import inject.Checks;
import inject.Factory;

public abstract class MainDispatcherProvider implements Factory {

    /**
     * Static factory; the module's main dispatcher passes through a non-null check.
     */
    public static CoroutineDispatcher provideMainDispatcher(DispatcherModule dispatcherModule) {
    return (CoroutineDispatcher) Checks.requireNonNullReturn(dispatcherModule.getMainDispatcher());

  }
}
