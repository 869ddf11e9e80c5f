/*
 * Hosts the admin profile Compose screen and connects it to two view models. The screen draws from
 * the Orbit state flow of AdminProfileViewModel. A translate click clears the shown text and
 * passes its value to updateIntroduce, and a later Translated side effect fills that text back in.
 * The back button calls finishWithTransition, and vibration requests go to NavigationViewModel
 * along with the composition's context.
 */
package com.zaldebex.global.ui.main.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zaldebex.global.common_util.extension.finishWithTransition
import com.zaldebex.global.feature_profile_compose.admin.AdminProfileViewModel
import com.zaldebex.global.feature_profile_compose.admin.ProfileEvent
import com.zaldebex.global.ui.navigation.NavigationViewModel
import org.orbitmvi.orbit.compose.collectSideEffect
import profile.compose.admin.AdminProfileScreen

class AdminProfileActivity : BaseAdminProfileActivity() {

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val adminViewModel: AdminProfileViewModel by viewModels()

    private val navigationViewModel: NavigationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val context = LocalContext.current
            // collectAsState recomposes the screen each time the container emits a new state.
            val state = adminViewModel.container.stateFlow.collectAsState()
            // Holds the translated text, where null means no text has arrived yet.
            val text = remember { mutableStateOf<String?>(null) }
            // Flipped each time an introduce entry is selected
            val introduceToggle = remember { mutableStateOf(false) }
            val profileState = state.value
            // A null text reaches the screen as an empty string.
            val introduceText = text.value ?: ""

            // The translate handler clears the text before the request, so a stale translation is
            // not shown while the next one is pending.
            AdminProfileScreen(
                state = profileState,
                translateText = introduceText,
                onClickTranslate = {
                    text.value = null
                    adminViewModel.updateIntroduce(it)
                    introduceToggle.value = !introduceToggle.value
                },
                onClickBackButton = {
                    finishWithTransition("RIGHT_OUT")
                },
                onVibrator = {
                    navigationViewModel.vibrate(context, it)
                }
            )

            // Shows the introduce text whenever the view model emits one
            adminViewModel.collectSideEffect { event ->
                if (event is ProfileEvent.Translated) text.value = event.text
            }
        }
    }
}
