/*
 * Passes message box changes from one sender to any number of collectors through a hot shared
 * flow. Received carries a chat message, the two Updated events carry an index, and Refresh
 * carries nothing.
 */
package messaging

import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A change to the message box that the main screen's socket hands on to the box's view model. */
sealed class MessageEvent {
    class Received(val chatData: ReceiveMessageChatData) : MessageEvent()
    class StatusUpdated(val index: Int) : MessageEvent()
    class HiddenUpdated(val index: Int) : MessageEvent()
    object Refresh : MessageEvent()
}

/**
 * The main screen's shared message state (one instance for the app): MainViewModel sends what the
 * main socket reports, the message box collects [events].
 */
class MessageDataSender {
    /**
     * It replays nothing, so a collector sees only events sent after it subscribes. Up to 16
     * events can wait for slow collectors.
     */
    private val eventFlow = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<MessageEvent> = eventFlow.asSharedFlow()

    fun send(event: MessageEvent) {
        // tryEmit never suspends. When the 16 buffered slots are full the event is lost, and the
        // false result is ignored.
        eventFlow.tryEmit(event)
    }
}
