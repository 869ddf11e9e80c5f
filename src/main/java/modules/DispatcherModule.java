/*
 * Supplies Kotlin coroutine dispatchers: the main-thread dispatcher and the shared IO dispatcher.
 */
package modules;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {

  public final CoroutineDispatcher getMainDispatcher() {
    return Dispatchers.getMain();
  }

  public final CoroutineDispatcher getIoDispatcher() {
    return Dispatchers.getIO();
  }
}
