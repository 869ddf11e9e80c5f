/*
 * Overlays a down control and an up control at the bottom of whatever area it is given. It holds
 * no state and passes every tap straight to the caller's callbacks.
 */
package com.zaldebex.global.home.component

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
import app.core.context.ClickType
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.HoneyDownButton
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.HoneyUpButton

/**
 * The box fills its parent and aligns its content to the bottom centre, so the row rests 76 dp
 * above the bottom edge with 26 dp side margins. SpaceBetween puts the down button at the start
 * and the up button at the end.
 */
@Composable
fun UpDownRow(
    modifier: Modifier = Modifier,
    singleClickEvent: SingleClickListener,
    onClickDown: () -> Unit,
    onClickUp: () -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // The caller's modifier is applied to both the Box and the inner Row. Any size or padding it
    // carries therefore takes effect twice.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 76.dp, start = 26.dp, end = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons share one SingleClickListener, so a tap on one can suppress a quick tap
            // on the other. The vibration fires before the callback, giving feedback even if the
            // callback is slow.
            HoneyDownButton(
                singleClickEvent = singleClickEvent,
                onClickDown = {
                    onVibrator(ClickType.SINGLE)
                    onClickDown()
                }
            )
            // As the row's second child, this button lands at the end edge; swapping the two calls
            // swaps their sides on screen.
            HoneyUpButton(
                singleClickEvent = singleClickEvent,
                onClickUp = {
                    onVibrator(ClickType.SINGLE)
                    onClickUp()
                }
            )
        }
    }
}
