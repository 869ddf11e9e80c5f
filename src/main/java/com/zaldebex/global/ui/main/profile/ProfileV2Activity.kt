package com.zaldebex.global.ui.main.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityC
import app.socket.MainSocketSession
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * Host of another member's profile (absent from the first commit, written from its callers):
 * MainActivity and DeepLinkActivity start it with "ptrNo", "startFrom" and "ptrMemNoList"; the
 * activity component injects its socket session once a context is available, and its view model
 * comes from the component's factory with the intent's extras. Its screen pieces
 * (ProfileScreenContent and the actions beside it) are still out of the build.
 */
class ProfileV2Activity : ComponentActivity(), ComponentHolder {
    lateinit var mainSocketSession: MainSocketSession

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    val viewModel: ProfileV2VieModel by viewModels()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectProfileV2Activity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.source = intent.getStringExtra("startFrom")
    }
}
