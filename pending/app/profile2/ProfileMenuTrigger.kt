package app.profile2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.ui.ShowMoreButton
import com.zaldebex.global.feature_profile_compose.component.MenuState

/** "More" menu trigger button that opens the bubble menu. */
@Composable
private fun RowScope.ProfileMenuTrigger(
    bubbleOffset: MutableState<Offset>,
    bubbleType: MutableState<MenuState>,
) = ShowMoreButton(modifier = Modifier, cb = { offset ->
    setBubbleOffset(bubbleOffset, offset)
    setBubbleType(bubbleType, MenuState.OPEN)
})
