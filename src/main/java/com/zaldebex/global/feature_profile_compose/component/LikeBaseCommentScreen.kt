/*
 * Reserves an empty 336dp-tall area inside a status-bar-padded box and reports where it lands on
 * screen. Its top margin is derived from the screen height and shrinks when the keyboard is
 * closed. Each time the area is laid out, its position in the root and the margin used are sent
 * back through the two callbacks.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.pxToDp

@Composable
fun LikeBaseCommentScreen(
    isKeyboardOpen: Boolean,
    offsetCallback: (Offset) -> Unit,
    marginCallback: (Float) -> Unit) {

    val context = LocalContext.current
    // The pxToDp result of the screen height is divided by 7 with the keyboard open and by 12 with
    // it closed; for a pxToDp result of 840 that gives 120 or 70.
    val heightMargin = if (isKeyboardOpen) {
        pxToDp(context.resources.displayMetrics.heightPixels, context) / 7f
    } else {
        pxToDp(context.resources.displayMetrics.heightPixels, context) / 12f
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = 12.dp),
    ) {

        // Both columns sit in the same Box, so this 76dp block overlaps the layout below instead
        // of pushing it down.
        if (!isKeyboardOpen) {
            Column(
                modifier = Modifier
                    .height(76.dp)
                    .fillMaxWidth()
            ) {

            }
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The spacer alone sets how far down the reported area starts.
            Spacer(modifier = Modifier.height(heightMargin.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(336.dp)
                    .onGloballyPositioned {
                        // This runs on every placement change, so both callbacks can fire
                        // repeatedly, each time with the offset and margin as a pair.
                        offsetCallback(it.positionInRoot())
                        marginCallback(heightMargin)
                    }
            ) {

            }
        }
    }
}
