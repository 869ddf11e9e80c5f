/*
 * Shows one of four history lists, picked by the activityType extra, in the single fragment
 * container, and closes itself shortly after any History event appears on the shared event bus.
 * That event stream passes first through MappedEventFlow, whose HistoryEventFilter drops all other
 * values, then through HistoryEventFlow, whose HistoryEventCollector narrows each value to
 * ActivityEvent.History. While the activity is resumed, a socket listener passes each incoming
 * message through the tracking, badge, ignore, warning and video chat handlers.
 */
package com.zaldebex.global.feature_history

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optString
import com.zaldebex.global.common_util.extension.replaceFragment
import app.core.events.EventBus
import app.core.events.EventBus.Event
import app.core.events.ActivityEvent
import app.databinding.FragmentContainerBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lorritro.LorriTroFragment
import lorritro.NewMemberFragment
import lorritro.VideoChatHistoryFragment
import lorritro.VisitHistoryFragment
import app.core.context.AppLogger
import org.json.JSONObject
import resources.ViewIds
import socket.SocketClient

class HistoryActivity : HistoryActivityBase() {

    override fun createBinding() = FragmentContainerBinding.inflate(layoutInflater)

    override fun startLifecycleJobs() {
        super.startLifecycleJobs()

        lifecycleScope.launch {
            // Collection starts when the lifecycle reaches CREATED and is cancelled when it falls
            // below it, so the bus is watched from creation until destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The filtering flow must wrap the bus flow before the casting flow wraps it; if
                // the order were swapped, the cast in HistoryEventCollector would throw on the
                // first non-History event.
                HistoryEventFlow(EventBus.instance.eventStateFlow.asHistoryEventFlow())
                    .onEach {
                        // The event's content is never read; any History event schedules finish
                        // after the 100 passed to launchAfterDelay.
                        launchAfterDelay(100) { finish() }
                    }
                    .launchIn(this)
            }

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing or unmatched extra matches no branch, so no fragment is added and the
        // container stays empty.
        when (intent.getStringExtra("activityType")) {
            "gotoHistoryLike" -> showLikeTab()
            "gotoNewMember" -> showNewMemberTab()
            "gotoHistoryVideo" -> showVideoTab()
            "gotoHistoryVisit" -> showVisitTab()
        }
    }

    private fun showLikeTab() {
        replaceFragment(ViewIds.fragmentContainer, LorriTroFragment(), true)
    }

    private fun showVideoTab() {
        replaceFragment(ViewIds.fragmentContainer, VideoChatHistoryFragment(), true)
    }

    private fun showVisitTab() {
        replaceFragment(ViewIds.fragmentContainer, VisitHistoryFragment(), true)
    }

    private fun showNewMemberTab() {
        replaceFragment(ViewIds.fragmentContainer, NewMemberFragment(), true)
    }

    override fun onResume() {
        super.onResume()
        mainSocket.addListener(messageListener)
    }

    override fun onPause() {
        // Removing the listener here mirrors the add in onResume, so socket messages are handled
        // only between resume and pause.
        mainSocket.removeListener(messageListener)
        super.onPause()
    }

    private val messageListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            AppLogger.log(this::class.java.simpleName, "HistoryActivity.onReceiveMessage()::: message: $message")
            // Every message reaches all four handlers in this order, whatever its command;
            // eventTracking messages are also forwarded before them.
            getLifecycleOwner().lifecycleScope.launch {
                // 이벤트
                if ("eventTracking" == message.optString("command")) {
                    val data = message.optJsonArray("data")
                    forwardEventsToFirebase(data)
                }
                handleBadgeCount(message)
                onIgnoredMessage(message)
                handleUserWarnMessage(message)
                handleVideoChatResponse(message)
            }
        }
    }

    // Passes on only the History screen events of the wrapped flow.
    private class MappedEventFlow(private val flow: Flow<Event?>) : Flow<Event?> {
        override suspend fun collect(collector: FlowCollector<Event?>) {
            flow.collect(HistoryEventFilter(collector))
        }
    }

    private class HistoryEventCollector(
        private val collector: FlowCollector<ActivityEvent.History>
    ) : FlowCollector<Event?> {
        override suspend fun emit(value: Event?) {
            // The cast never fails here because HistoryEventFilter has already dropped every value
            // that is not an ActivityEvent.History, including null; using this collector on an
            // unfiltered flow would throw.
            collector.emit(value as ActivityEvent.History)
        }
    }

    // Casts each event of the already filtered flow to a History event.
    private class HistoryEventFlow(
        private val flow: Flow<Event?>
    ) : Flow<ActivityEvent.History> {
        override suspend fun collect(collector: FlowCollector<ActivityEvent.History>) {
            flow.collect(HistoryEventCollector(collector))
        }
    }

    private class HistoryEventFilter(
        private val collector: FlowCollector<Event?>
    ) : FlowCollector<Event?> {
        /**
         * Null and every event that is not a History event are dropped here without being passed
         * on.
         */
        override suspend fun emit(value: Event?) {
            if (value is ActivityEvent.History) {
                collector.emit(value)
            }
        }
    }

    /**
     * Supplies the inner filtering stage that HistoryEventFlow wraps in startLifecycleJobs.
     */
    private fun Flow<Event?>.asHistoryEventFlow() =
        MappedEventFlow(this)
}
