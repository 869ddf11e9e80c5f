/*
 * Two composable overloads draw a 28dp "more" icon in a centred box with 8dp padding, inside
 * HoneyTheme.NoRippleTheme. Each records a position of the box whenever it is laid out and hands
 * that position to onClick on tap. Taps pass through singleClick with 500L. The overloads differ
 * in which point they record and in whether the tap is routed through a SingleClickListener.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.R
import app.theme.HoneyTheme
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

@Composable
fun ShowMoreButton(
    modifier: Modifier = Modifier,
    onClick: (Offset) -> Unit
) {
    // Held in state so the click lambda reads the position from the latest layout; it stays
    // Offset.Zero until the first layout pass.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }

    HoneyTheme.NoRippleTheme {
        Box(
            modifier = modifier
                .padding(8.dp)
                .onGloballyPositioned {
                    // Bounds are in window coordinates, and the 8dp padding comes before this
                    // modifier so it is left out; content spanning x 100..128 and y 200..228 gives
                    // Offset(128, 228).
                    offset = it.boundsInWindow().bottomRight
                    size = it.size
                }
                .singleClick(500L, onClick = { onClick(offset) }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.more_icon),
                contentDescription = "more",
                modifier = Modifier.size(28.dp)
            )
        }
    }
}

/**
 * Records the box's top-left corner in root coordinates rather than its bottom-right corner in the
 * window.
 */
@Composable
fun ShowMoreButton(
    modifier: Modifier = Modifier,
    singleClickEvent: SingleClickListener,
    onClick: (Offset) -> Unit
) {
    var offset by remember { mutableStateOf(Offset.Zero) }


    HoneyTheme.NoRippleTheme {
        Box(
            modifier = modifier
                .padding(8.dp)
                .onGloballyPositioned {
                    offset = it.localToRoot(Offset.Zero)
                }
                .singleClick(500L, onClick = {
                    singleClickEvent.onSingleClick {
                        // Runs only if singleClickEvent invokes the block it is given.
                        onClick(offset)
                    }
                }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.more_icon),
                contentDescription = "more",
                modifier = Modifier.size(28.dp)
            )
        }
    }
}
