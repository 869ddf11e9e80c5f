/*
 * Thin wrappers: the header state is a ProfileCardState, and ProfileHeader forwards to ProfileCard
 * with zero top padding and maxLines 1, so the name stays on one line whether expanded or not.
 */
package profileheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import profilecard.ProfileCard
import profilecard.ProfileCardState
import profilecard.rememberProfileCardState

/**
 * Same remembered state as rememberProfileCardState; expanded counts at first composition only.
 */
@Composable
fun rememberProfileHeaderState(expanded: Boolean): ProfileCardState = rememberProfileCardState(expanded)

/** The member's header above the voice like card: the profile card's name line. */
@Composable
fun ProfileHeader(
    member: ProfileMemberModel?,
    state: ProfileCardState,
    isClickable: Boolean,
    backgroundColor: Color,
    startPadding: Dp,
    endPadding: Dp,
    nameFontSize: Dp,
    iconSize: Int,
) = ProfileCard(member, state, isClickable, backgroundColor, startPadding, endPadding, nameFontSize = nameFontSize)
