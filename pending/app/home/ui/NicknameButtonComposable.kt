/*
 * Renders a fixed-width clickable box that closes the bottom sheet and, when a main profile
 * exists, passes its member number and nickname to the fragment's nickname handler.
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import ui.FontType
import app.sentinel.HoneyText

@Composable
internal fun NicknameButtonComposable(setShowBottomSheet: MutableState<SheetState>, homeState: State<HomeUiState>, fragment: HomeFragmentV3) {
    Box(
        modifier = Modifier
            .width(116.dp)
            .heightIn(min = 40.dp)
            .padding(4.dp)
            .clickable {
                // The sheet is closed before the profile check, so every click closes it even when
                // no profile is loaded.
                setSheetState(setShowBottomSheet, SheetState.CLOSE)

                val default = getHomeState(homeState).mainProfile

                // With a null main profile, the click only closes the sheet and the fragment is
                // never called.
                if (default != null) {
                    // The trailing callback marks the profile as updated in the home view model,
                    // and runs only when the fragment invokes it.
                    fragment.handleNicknameButton(default.memNo, default.nickName) {
                        accessHomeViewModel(fragment).setProfileUpdated(true)
                    }
                }


            },
        contentAlignment = Alignment.Center
    ) {
        HoneyText(text = "", modifier = Modifier, color = HoneyColors.getColor8(), fontSize = 15.dp, font = FontType.Normal, textAlign = TextAlign.Center)
    }
}
