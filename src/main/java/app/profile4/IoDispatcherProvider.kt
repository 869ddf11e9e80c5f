/*
 * Holds an injected coroutine dispatcher as a private constructor property.
 */
package app.profile4

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class IoDispatcherProvider @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher
)
