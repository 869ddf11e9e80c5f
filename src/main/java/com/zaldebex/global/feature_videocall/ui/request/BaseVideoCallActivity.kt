/*
 * Generic base for the call request screen. It injects the subclass through the activity component
 * once a context exists, routes view-model creation through Hilt's activity factory, leaves
 * binding creation to the subclass and offers a helper for collecting flows in the activity's
 * lifecycle scope.
 */
package com.zaldebex.global.feature_videocall.ui.request

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base2.ComponentActivityBase
import app.di.ActivityC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of VideoCallRequestActivity as Hilt generates it over the app's base activity: the activity
 * component injects it once a context is available, and its view models come from the component's
 * factory.
 */
abstract class BaseVideoCallActivity<B : ViewDataBinding> : ComponentActivityBase(), ComponentHolder {
    /**
     * Lazy, so the manager is first built inside the context-available callback, when
     * generatedComponent is first called.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        // ComponentActivity fires this during its onCreate, so injected fields are set before any
        // subclass code that follows super.onCreate; the flag stops a second callback from
        // injecting again.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectVideoCallRequestActivity(this as VideoCallRequestActivity)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract override fun createBinding(): B

    /** Collects [flow] until the screen is destroyed, handing each value to [action]. */
    protected fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        // Collection runs in lifecycleScope, so it keeps going while the screen is stopped; values
        // reach action one at a time, in order.
        flow.onEach(action).launchIn(lifecycleScope)
    }
}
