/*
 * Draws a 63 dp rewind image, centered horizontally 87 dp above the bottom of a container that
 * fills the space it is given. While the image is pressed it shows a different drawable. Each
 * click is handed to the shared SingleClickListener, which decides whether onClick runs.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun RewindButton(
    modifier: Modifier = Modifier,
    singleClickEvent: SingleClickListener,
    onClick: () -> Unit
) {
    // The same interaction source is passed to clickable below. That lets isPressed track the
    // image's own press state. Remembering it keeps one source across recompositions, so the
    // collected press state is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Filling the available size and aligning to BottomCenter lets the Row's 87 dp bottom padding
    // place the button a fixed distance above the bottom edge.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The Row takes the caller's modifier again, not a fresh Modifier, so anything the caller
        // set is applied to both the Box and the Row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 87.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NoRippleTheme {
                // With indication null, the drawable swap is the only press feedback. Clicks reach
                // onClick only through singleClickEvent.onSingleClick.
                Image(
                    modifier = Modifier
                        .size(63.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { singleClickEvent.onSingleClick { onClick() } }
                        ),
                    painter = painterResource(
                        id = if (isPressed) DrawableIds.RewindPressed else DrawableIds.Rewind),
                    contentDescription = ""
                )
            }
        }
    }
}
