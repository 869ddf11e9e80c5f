/*
 * Draws a 120dp-wide column holding one tappable label box. Tapping the box runs a
 * CloseMemberSelectAction built from the profile state, the member-select popup state and the
 * selection callback, so the shared popup state and the caller's callback are the only links to
 * the rest of the screen.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.profile.screen.PopupState
import app.theme.HoneyTheme

@Composable
fun ActionColumnContent(
    profileState: MapProfileScreenState,

    memberSelectState: MutableState<PopupState>,

    onSelect: (Int) -> Unit,
) {
    // The column is 4dp wider than its box, and with one child SpaceBetween places the box at the
    // top.
    Column(
        modifier = Modifier
            .width(width = 120.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HoneyTheme.NoRippleTheme {
            // Padding comes before clickable, so the 4dp ring is outside the tap area, and
            // heightIn lets the box grow beyond 40dp for longer text.
            Box(
                modifier = Modifier
                    .width(width = 116.dp)
                    .heightIn(min = 40.dp)
                    .padding(all = 4.dp)
                    .clickable(
                        onClick = CloseMemberSelectAction(
                            state = profileState,
                            popupState = memberSelectState,
                            onMemberSelected = onSelect
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                HoneyText(
                    text = stringResource(StringIds.actionButtonText),
                    modifier = Modifier,
                    fontSize = 15.dp,
                    color = HoneyColors.color8,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
