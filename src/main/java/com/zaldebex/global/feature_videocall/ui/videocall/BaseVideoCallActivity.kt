/*
 * Base for the in-call screen. It injects VideoCallActivity through the activity component when a
 * context becomes available, supplies Hilt's view-model factory and narrows the shared binding to
 * VideoCallBinding. It also gathers the small UI helpers the call screen calls: flow collection,
 * delayed jobs, debounced clicks, alerts, toasts and closing.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base2.ComponentActivityBase
import app.banner.showDialogInActivity
import app.databinding5.VideoCallBinding
import app.di.ActivityC
import app.dialog2.ConfirmDialogRequest
import app.res.StringIds
import app.ui.permission.DialogButton
import app.ui.permission.plainText
import com.zaldebex.global.common_util.extension.launchAfterDelay
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * VideoCallActivity's base: Hilt's injection through the activity
 * component (injectVideoCallActivity), the view models from its factory, the call binding, and the
 * helpers the call screen calls.
 */
abstract class BaseVideoCallActivity : ComponentActivityBase(), ComponentHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Injection runs inside the context-available callback, so it finishes before any subclass
        // onCreate code that follows super.onCreate.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityC).injectVideoCallActivity(this as VideoCallActivity)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract override fun createBinding(): VideoCallBinding

    /**
     * Nothing is stored here: every access reads the base's binding and casts it, throwing
     * ClassCastException if that is not a VideoCallBinding.
     */
    override val binding: VideoCallBinding get() = super.binding as VideoCallBinding

    /** Collects [flow] until the screen is destroyed, handing each value to [action]. */
    fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        // Runs in lifecycleScope, so collection continues while the activity is stopped and ends
        // only when it is destroyed.
        flow.onEach(action).launchIn(lifecycleScope)
    }

    /** Runs [action] after [delay] ms unless [owner] is destroyed first. */
    fun launchAfterDelay(owner: LifecycleOwner, delay: Long, action: () -> Unit): Job = owner.launchAfterDelay(delay, action)

    /** One click per second at most. */
    fun View.setOnSingleClick(onClick: () -> Unit) = setFirstClickEvent(onClick = onClick)

    /** The call screen shows no loading view of its own: nothing is left to hide. */
    fun dismissLoading() {}

    fun showAlert(message: String) {
        // Builds a new one-button confirm dialog on each call, with the message as its plain-text
        // body and the shared confirm label on the button.
        val dialog = ConfirmDialogRequest()
        dialog.setBody(plainText(message))
        dialog.setOptions(DialogButton(false, StringIds.confirmButtonText))
        showDialogInActivity(dialog)
    }

    /**
     * Passes this activity as the context to the shared toast helper.
     */
    fun showToast(message: String) = com.zaldebex.global.common_util.extension.showToast(this, message)

    fun closeActivity() {
        finishActivity(isFinish = true)
    }
}
