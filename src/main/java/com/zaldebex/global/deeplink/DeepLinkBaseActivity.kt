/*
 * Wires DeepLinkActivity into Hilt by hand. The component manager builds the activity component,
 * injection runs once a context is available, and view models come from Hilt's activity factory.
 */
package com.zaldebex.global.deeplink

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * DeepLinkActivity's Hilt base: the activity component injects its
 * fields (AppComponents declares injectDeepLinkActivity) and its view model comes from the Hilt factory.
 */
abstract class DeepLinkBaseActivity : AppCompatActivity(), ComponentHolder {

    /**
     * Lazy, so the manager is built on first use, after the activity exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The activity's component, which the Hilt view model factory reads its entry point from. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Registering in init places the listener before the context becomes available. The cast means
     * only a DeepLinkActivity may extend this base, or injection throws.
     */
    init {
        addOnContextAvailableListener {
            (generatedComponent() as ActivityC).injectDeepLinkActivity(this as DeepLinkActivity)
        }
    }

    /**
     * Hilt's factory wraps the default one, so view models without Hilt bindings still come from
     * it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
