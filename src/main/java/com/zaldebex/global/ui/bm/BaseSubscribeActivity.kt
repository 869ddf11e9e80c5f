/*
 * Gives the subscription activity a lazily built Hilt activity component. It injects the
 * activity's fields from that component when the context becomes available. Default view-model
 * creation goes through Hilt's factory, wrapped around the activity's own.
 */
package com.zaldebex.global.ui.bm

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.purchase.SubscribeActivityInjector
import com.zaldebex.global.ui.video_call.BaseComposeActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * The subscription screen's base: a Compose screen that AppComponents injects
 * through SubscribeActivityInjector (the main socket session, as for the other Compose screens) and whose
 * view models come from the Hilt factory.
 */
abstract class BaseSubscribeActivity : BaseComposeActivity(), ComponentHolder {

    /**
     * Kotlin's lazy builds the manager on first use, at the earliest in the injection listener,
     * and by default synchronizes that first access.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The activity's component, which its view model factory is taken from. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as SubscribeActivityInjector).injectSubscribeActivity(this as SubscribeActivity)
        }
    }

    /**
     * Hilt's factory creates the view models it knows and hands every other request to the wrapped
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
