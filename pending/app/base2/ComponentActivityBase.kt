package app.base2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.CommonEvent
import app.core.events.DialogEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class ComponentActivityBase {

    /**
     * Overrides must call super, or none of the three event collectors is started.
     */
    open fun onCreate(owner: LifecycleOwner) {
        // Each collector runs only while the owner is at least RESUMED: it is cancelled on pause
        // and started again on every resume.
        collectProfileEvents(owner, Lifecycle.State.RESUMED)

        collectUserViolations(owner, Lifecycle.State.RESUMED)

        collectUserLogout(owner, Lifecycle.State.RESUMED)
    }

    private fun collectProfileEvents(owner: LifecycleOwner, state: Lifecycle.State) {
        // launchIn(this) binds the collection to the repeatOnLifecycle block, so it stops with
        // that block; the outer launch ends when lifecycleScope is cancelled on destroy.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                EventBus.eventStateFlow
                    .filter { it is CommonEvent.ActionBase }
                    .map { it as CommonEvent.ActionBase }
                    .onEach { event -> showOverlay() }
                    .launchIn(this)
            }
        }
    }

    private fun collectUserViolations(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                EventBus.eventStateFlow
                    .filter { it is CommonEvent.UserViolation }
                    .map { it as CommonEvent.UserViolation }
                    .onEach { event -> onEventsUpdated(event) }
                    .launchIn(this)
            }
        }
    }

    private fun collectUserLogout(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                app.core.events.EventBus.eventStateFlow
                    .filter { it is DialogEvent.UserLogout }
                    .map { it as DialogEvent.UserLogout }
                    .onEach { event -> showMessageDialog(event.contents) }
                    .launchIn(this)
            }
        }
    }

}
