package modules;

import coroutines.CoroutineDispatcher;

import inject.Checks;
import inject.Factory;

public abstract class IoDispatcherProvider implements Factory {

    /**
     * Same as the main-dispatcher factory, but for the I/O dispatcher.
     */
    public static CoroutineDispatcher provideIoDispatcher(DispatcherModule dispatcherModule) {
    return
            (CoroutineDispatcher) Checks.requireNonNullReturn(dispatcherModule.getIoDispatcher());
  }
}
