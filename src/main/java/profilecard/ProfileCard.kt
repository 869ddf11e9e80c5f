/*
 * The expanded flag lives in Compose state, one per call site, and ProfileCard reads it to choose
 * the name's line limit.
 */
package profilecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.theme.HoneyColors
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel

/** Whether the profile card shows its full lines. */
class ProfileCardState(expanded: Boolean) {
    /**
     * Backed by mutableStateOf, so setting it recomposes every reader, such as ProfileCard.
     */
    var expanded by mutableStateOf(expanded)
}

/**
 * This remember has no key, so the expanded argument sets only the first value and later calls
 * ignore it.
 */
@Composable
fun rememberProfileCardState(expanded: Boolean) = remember { ProfileCardState(expanded) }

/** The member's nickname and age above a like card. */
@Composable
fun ProfileCard(
    member: ProfileMemberModel?,
    cardState: ProfileCardState,
    clickable: Boolean,
    backgroundColor: Color,
    startPadding: Dp,
    endPadding: Dp,
    topPadding: Dp = 0.dp,
    maxLines: Int = 1,
    nameFontSize: Dp = 16.dp,
) {
    // A null member draws nothing.
    member ?: return
    // Collapsed caps the text at one line; expanded uses maxLines, so maxLines 3 allows three.
    // Background comes before padding, so the padding is coloured too.
    HoneyText(
        text = "${member.nickName}, ${member.age}",
        modifier = Modifier.background(backgroundColor).padding(start = startPadding, end = endPadding, top = topPadding),
        color = HoneyColors.color2,
        fontSize = nameFontSize,
        maxLines = if (cardState.expanded) maxLines else 1
    )
}
