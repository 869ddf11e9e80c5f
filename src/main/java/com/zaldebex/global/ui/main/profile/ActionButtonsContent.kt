/*
 * Lays out the pass and up buttons in one row pinned to the bottom of the screen. Both buttons
 * share the caller's SingleClickListener. Their clicks go to NegativeLikeAction and
 * PositiveLikeAction, which call updateLikeState on the activity's view model with false or true.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.PassButton
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpButton

internal class ActionButtonsContent(private val activity: ProfileV2Activity) {
    @Composable
    operator fun invoke(singleClickEventListener: SingleClickListener) {
        renderActionButtons(singleClickEventListener)
    }

    @Composable
    fun renderActionButtons(singleClickEventListener: SingleClickListener) {
        // The Box fills the whole screen so that BottomCenter alignment can push the row to the
        // bottom edge, 32dp above it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 38.dp, end = 38.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween puts the two children at opposite edges, so the pass button sits at
                // the start and the up button at the end.
                PassButton(singleClickEvent = singleClickEventListener, onClick = NegativeLikeAction(activity))
                UpButton(singleClickEvent = singleClickEventListener, onClick = PositiveLikeAction(activity))
            }
        }
    }
}
