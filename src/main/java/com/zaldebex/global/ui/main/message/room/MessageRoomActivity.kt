package com.zaldebex.global.ui.main.message.room

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.config.PermissionGroups
import app.di.ActivityC
import app.socket.MainSocketSession
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * Host of one message room (absent from the first commit, written from its callers): MainActivity
 * starts it with "ptrNo", "title", "activityType" and "navigateTo"; the activity component injects
 * its socket session and permission groups once a context is available, and MessageRoomViewModel
 * comes from the component's factory, reading "ptrNo" and "title" from the intent's extras. Its
 * screen pieces (ComposeRootContent, PagerContent and the handlers beside them) are still out of
 * the build.
 */
class MessageRoomActivity : ComponentActivity(), ComponentHolder {
    lateinit var mainSocketSession: MainSocketSession
    lateinit var permissionConstants: PermissionGroups

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    val viewModel: MessageRoomViewModel by viewModels()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectMessageRoomActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
