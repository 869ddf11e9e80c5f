/*
 * Renders a member profile screen from an Orbit view model by collecting its screen state and
 * showing either a loading placeholder or the scrollable profile content, depending on the status.
 * Translation results arrive as side effects and are kept in local Compose state instead of being
 * read from the screen state. Editing the introduction clears that text before the view model is
 * told of the change. Zoom, gesture and share callbacks pass straight through to the content.
 */
package com.zaldebex.global.feature_message_profile_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.zaldebex.global.feature_message_profile_compose.component.MessageProfileContent
import app.profile2.ProfileLoadingContent
import androidx.compose.ui.geometry.Offset

import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

import app.theme.HoneyColors.color21

// composable
@Composable
fun MessageProfileScreen(
    model: MessageProfileViewModel = hiltViewModel(),
    isAccessFromChat: Boolean,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
    sharedApp: () -> Unit
) {
    val screenState by model.collectAsState()
    val scrollState = rememberScrollState()

    // Holds the translation shown by the content. Null means there is none, and it is reset
    // whenever the introduction is updated.
    var translationText by remember { mutableStateOf<String?>(null) }

    // Only TranslationResult effects are handled here, and any other effect is ignored.
    model.collectSideEffect { effect ->
        when (effect) {
            is MessageProfileSideEffect.TranslationResult -> {
                translationText = effect.translation
            }
            else -> {}
        }
    }

    when (screenState.status) {
        is ScreenStatus.LoadingStatus -> {
            ProfileLoadingContent(Modifier.fillMaxSize())
        }

        is ScreenStatus.Fail -> {
        }

        is ScreenStatus.SuccessStatus -> {
            // A success status with no data renders nothing in this composition instead of the
            // content.
            val data = screenState.data ?: return

            val scrollModifier = Modifier.fillMaxSize().background(color21)
                .verticalScroll(
                    scrollState
                )

            Box(modifier = scrollModifier, contentAlignment = Alignment.TopStart) {

                MessageProfileContent(
                    data,
                    translationText,
                    isAccessFromChat,
                    sharedApp,
                    { introduce ->
                        translationText = null
                        model.updateIntroduce(introduce)
                    },
                    onZooming,
                    onGesture
                )
            }
        }
    }
}
