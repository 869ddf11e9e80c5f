/*
 * Shows the like action bar at the bottom of the screen only while showButtons is true, and emits
 * nothing otherwise. It turns the bar's argument-free events into calls on the caller's callbacks
 * with fixed arguments.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import like.component.LikeBottomFloating

@Composable
fun LikeBottomFloatingScreen(
    showButtons: Boolean,
    singleClickEventListener: SingleClickListener,
    onRefuse: (String) -> Unit,
    onLikeSend:(Boolean) -> Unit,
    onVibrator: (Boolean) -> Unit
) {
    // The same 18dp is used for both side paddings, keeping the row centred.
    val paddingStart = 18f

    if (showButtons) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(start = paddingStart.dp, end = paddingStart.dp, bottom = 24.dp)
            ,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // The refuse event always passes "n", and the send and vibrate events always pass
            // true; the click listener is handed through unchanged.
            LikeBottomFloating(
                singleClickEvent = singleClickEventListener,
                onRefuse = { onRefuse("n") },
                onLikeSend = { onLikeSend(true) },
                onVibrator = { onVibrator(true) },
            )
        }
    }
}
