/*
 * Fans each posted event out to every collector of eventStateFlow, and post emits it from a new
 * coroutine on Dispatchers.Default.
 */
package app.core.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object EventBus {
    /**
     * There is no replay or buffer, so an event posted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    
    /**
     * Each post launches its own coroutine, so two quick posts may reach collectors in either
     * order.
     */
    fun post(event: Event, externalScope: CoroutineScope = GlobalScope) {
        externalScope.launch(Dispatchers.Default) {
            eventFlow.emit(event)
        }
    }
    
    val eventStateFlow = eventFlow.asSharedFlow()

    /** The form callers use: `EventBus.instance.post(...)`. */
    val instance: EventBus get() = this

    interface Event

}
