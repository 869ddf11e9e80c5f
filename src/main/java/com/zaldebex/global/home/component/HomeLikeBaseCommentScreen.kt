/*
 * Lays out a full-screen Box, inset by the status bar and by 12 dp at the start, holding two empty
 * regions: a 76 dp strip at the top and a 336 dp block placed below a Spacer whose height comes
 * from the screen height. The Box stacks both columns from the same top edge, so the strip and the
 * Spacer overlap rather than follow one another. After layout, the block reports its own root
 * position to offsetCallback and the margin, as a plain Float, to marginCallback.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.pxToDp
import app.theme.HoneyTheme.NoRippleTheme

@Composable
fun HomeLikeBaseCommentScreen(
    offsetCallback: (Offset) -> Unit,
    marginCallback: (Float) -> Unit
) {
    val context = LocalContext.current
    // Recomputed on each recomposition from the display height in pixels; the result sets both the
    // Spacer height and the value sent to marginCallback.
    val heightDp = pxToDp(context.resources.displayMetrics.heightPixels, context)
    // top margin is a twelfth of the screen height
    val backgroundMarginValue = heightDp / 12f
    val backgroundMargin = backgroundMarginValue.dp

    NoRippleTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(start = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(backgroundMargin))
                // positionInRoot here includes the status-bar inset, the 12 dp start padding and
                // the Spacer, so its y is the inset plus backgroundMargin, in pixels.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(336.dp)
                        .onGloballyPositioned { layoutCoordinates ->
                            offsetCallback(layoutCoordinates.positionInRoot())
                            // Passed as the bare Float, not the Dp: with a heightDp of 720 the
                            // caller receives 60f. It follows offsetCallback, and both may run
                            // again whenever the block is positioned again.
                            marginCallback(backgroundMarginValue)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                }
            }
        }
    }
}
