/*
 * A thin Compose host. Its own logic is only the one-time injection guard and the choice of
 * starting page; everything the screen shows and does lives in EditProfileScreen and its view
 * model, which is created lazily on first access.
 */
package com.zaldebex.global.ui.main.editProfile

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.config.PermissionGroups
import app.di.ActivityC
import app.preferences.AppPreferences
import com.zaldebex.global.feature_edit_profile.EditProfileScreen
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder

/**
 * Host of the edit-profile screen: the
 * activity component injects it once a context is available, its view model comes from the
 * component's factory, and it shows EditProfileScreen (a FragmentActivity: the sheet's photo opens the picker dialog). Its callers start it with "gotoEditProfile":
 * "my_profile" opens the first tab (my profile), "edit" the second (information management).
 */
class EditProfileActivity : FragmentActivity(), ComponentHolder {
    /**
     * lateinit: reading either field before the component has injected throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    private val viewModel: EditProfileViewModel by viewModels()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                // The flag is set before injecting, so a repeated context callback never injects a
                // second time.
                injected = true
                (generatedComponent() as ActivityC).injectEditProfileActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the exact string "my_profile" opens page 0; any other value, a missing extra
        // included, opens page 1.
        val initialPage = if (intent.getStringExtra("gotoEditProfile") == "my_profile") 0 else 1
        setContent {
            // viewModel is first read here, inside composition after super.onCreate, so it is
            // created after injection has run.
            EditProfileScreen(viewModel = viewModel, initialPage = initialPage)
        }
    }
}
