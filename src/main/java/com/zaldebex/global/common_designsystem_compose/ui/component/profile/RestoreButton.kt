/*
 * Draws a 63dp restore image centred along the bottom edge of whatever space it is given, and
 * swaps to a pressed drawable while it is held down. A single MutableInteractionSource is shared
 * by the clickable modifier and collectIsPressedAsState, so the press state chosen for the image
 * comes from the same touches that trigger the click. Each click goes through
 * singleClickEvent.onSingleClick before onClick runs.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.SingleClickListener

@Composable
fun RestoreButton(
    singleClickEvent: SingleClickListener,
    onClick: () -> Unit,
) {
    // remember keeps one instance across recompositions, since clickable sends its press
    // interactions into exactly this object.
    val interactionSource = remember { MutableInteractionSource() }
    // This turns true on press and false on release or cancel, which recomposes the Image with the
    // other drawable.
    val isPressed by interactionSource.collectIsPressedAsState()

    // fillMaxSize with BottomCenter pins the row to the bottom of the parent's bounds.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NoRippleTheme {
                // With indication set to null, the drawable swap is the only visual feedback on
                // press.
                Image(
                    painter = painterResource(
                        id = if (isPressed) DrawableIds.restoreButtonPressed else DrawableIds.restoreButton
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(63.dp)
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = { singleClickEvent.onSingleClick { onClick() }
                            }
                        )
                )
            }
        }
    }
}
