/*
 * Base class for the main screen. It attaches a generated activity component that injects
 * MainActivity's fields as soon as a context exists, and it routes view models through the
 * component-aware factory. After the base's startLifecycleJobs runs, observeEvents lets the
 * subclass start its collectors. Those collectors use collectWithLifecycle, so they stop below
 * STARTED and restart on return. The other members are small bridges the screen calls: loading
 * guard, activity for result, dp conversion, incoming video calls and quitting.
 */
package com.zaldebex.global.ui.main

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base2.ComponentActivityBase
import app.core.events.ActivityEvent
import app.core.events.EventBus
import app.databinding2.MainActBinding
import app.socket.MainSocketSession
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.videocall.VideoCallData
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.di.ActivityC
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * The main screen's base: ComponentActivityBase with the main binding ([inflateBinding]), the
 * collectors the screen starts in [observeEvents] after initViews, and the helpers it calls.
 */
abstract class BaseMainActivity : ComponentActivityBase(), ComponentHolder {

    /**
     * Lazy, so the manager is built on first use; generatedComponent and the context listener both
     * go through this one instance.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The activity's component, which its tab fragments' components are built from. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The activity component injects the screen's fields once its context is available. */
    init {
        // The cast to MainActivity means MainActivity is the only subclass this works for; any
        // other subclass would fail with a ClassCastException once the context becomes available.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityC).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * Hilt's activity factory builds the view models it knows from the component and delegates the
     * rest to the default factory passed in.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The process's lifecycle: head-ups and banners show only while the app is in front. */
    val appLifecycleOwner: LifecycleOwner get() = ProcessLifecycleOwner.get()

    /** The id each new head-up view takes, so the next one finds and replaces it. */
    val headUpViewId = View.generateViewId()

    /** The main socket this screen connects while the member is signed in. */
    val socketClient: MainSocketSession get() = mainSocket

    protected abstract fun inflateBinding(): MainActBinding

    protected abstract fun observeEvents()

    /**
     * Final, so the binding always comes from inflateBinding, which is what lets the binding
     * getter below cast it to MainActBinding.
     */
    final override fun createBinding(): ViewDataBinding = inflateBinding()

    override val binding: MainActBinding get() = super.binding as MainActBinding

    override fun startLifecycleJobs() {
        super.startLifecycleJobs()
        // Runs after the base's own jobs have started, so the subclass's collectors begin last.
        observeEvents()
    }

    fun dpToPx(dp: Int): Int = dp.dpToPx(this)

    /** Collects [flow] while this screen is at least STARTED. */
    fun <T> collectWithLifecycle(flow: Flow<T>, action: suspend (T) -> Unit): Job =
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the screen drops below STARTED and launches
            // it again on each return, so a cold flow is collected again from its start each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }

    /** Collects a request's states, handing a success's data to [onSuccess] and a failure to [onError]. */
    fun <T> Flow<ResultState<T>>.launchInUiState(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable?) -> Unit = {}
    ): Job = collectWithLifecycle(this) { state ->
        when (state) {
            is ResultState.Success -> onSuccess(state.data)
            is ResultState.Error -> onError(state.error)
            is ResultState.ErrorWithData<*> -> onError(state.error)
            else -> Unit
        }
    }

    fun launchForResult(intent: Intent, onResult: (ActivityResult) -> Unit) =
        activityStartForResult(intent, onActivityResult = onResult)

    /** A full-screen guard that takes touches while something loads. */
    fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the guard takes no layout space and no touches while
        // hidden.
        binding.guard.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Hook after a notice has been shown; the base does nothing with it. */
    protected open fun onNoticeEvent(event: CommonEvent.Notice) {}

    /** Opens the incoming video-call screen for an accepted push. */
    fun openVideoCallRequest(data: VideoCallData) {
        // The call screen is not started here. The event carries a callback, and whoever handles
        // the ActivityEvent calls it with the intent, which this activity then starts.
        EventBus.post(ActivityEvent.VideoCall.Receive(data).apply { callback = { startActivity(it) } })
    }

    fun finishApplication() {
        // finishAffinity closes this task's activities first; exitProcess(0) then ends the whole
        // process, so nothing after this call in the caller runs.
        finishAffinity()
        exitProcess(0)
    }
}
