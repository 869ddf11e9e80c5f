package com.zaldebex.global.deeplink

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * DeepLinkActivity's Hilt base, absent from the first commit: the activity component injects its
 * fields (AppComponents declares injectDeepLinkActivity) and its view model comes from the Hilt factory.
 */
abstract class DeepLinkBaseActivity : AppCompatActivity() {

    init {
        addOnContextAvailableListener {
            (ActivityComponentManager(this).generatedComponent() as ActivityC).injectDeepLinkActivity(this as DeepLinkActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
