/*
 * Wires AdminProfileActivity into its activity component. A lazily built ActivityComponentManager
 * supplies the component. A listener that runs when a context becomes available asks that
 * component to inject the activity, and view models are made by the component's factory wrapped
 * around the default one.
 */
package com.zaldebex.global.ui.main.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * Base of AdminProfileActivity as Hilt generates it: the activity component injects it once a
 * context is available (it has no members to inject), and its view models come from the
 * component's factory.
 */
abstract class BaseAdminProfileActivity : ComponentActivity(), ComponentHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * This flag lets the listener inject only on its first run, should it be called again.
     */
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The cast below requires the concrete class to be AdminProfileActivity; any other
            // subclass throws ClassCastException when a context first becomes available.
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectAdminProfileActivity(this as AdminProfileActivity)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
