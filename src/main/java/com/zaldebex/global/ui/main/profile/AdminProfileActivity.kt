package com.zaldebex.global.ui.main.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zaldebex.global.common_util.extension.applyExitTransition
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel
import com.zaldebex.global.feature_profile_compose.admin.ProfileEvent
import com.zaldebex.global.ui.navigation.NavigationViewModel
import events.collectEvents
import profile.compose.admin.AdminProfileScreen

class AdminProfileActivity : BaseAdminProfileActivity() {

    private val adminViewModel: AdminProfileViewModel by viewModels()

    private val navigationViewModel: NavigationViewModel by viewModels()

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes; the local text state does not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val context = LocalContext.current
            val state = adminViewModel.screenState.uiState.collectAsState()
            // Holds the latest introduce text from a TextUpdated event; null means nothing has
            // arrived since the last selection.
            val text = remember { mutableStateOf<String?>(null) }
            // Flipped each time an introduce entry is selected
            val introduceToggle = remember { mutableStateOf(false) }
            val profileState = state.value
            // A null text is shown as an empty string, so the screen never receives null.
            val introduceText = text.value ?: ""

            AdminProfileScreen(
                state = profileState,
                introduceText = introduceText,
                onClickIntroduce = {
                    text.value = null
                    adminViewModel.selectIntroduce(it)
                    introduceToggle.value = !introduceToggle.value
                },
                onCancel = {
                    applyExitTransition(this, "RIGHT_OUT")
                },
                onVibrate = {
                    navigationViewModel.handleVibration(context, it)
                }
            )

            // Shows the introduce text whenever the view model emits one
            adminViewModel.collectEvents { event ->
                if (event is ProfileEvent.TextUpdated) text.value = event.text
            }
        }
    }
}
