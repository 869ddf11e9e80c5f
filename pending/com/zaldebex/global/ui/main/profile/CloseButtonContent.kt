/*
 * Draws a full-width close button. Its click handler is a new CloseAction, which finishes the
 * owning activity with the bottom-out transition.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringIds
import button.PrimaryButton

internal class CloseButtonContent(private val activity: ProfileV2Activity) {
    @Composable
    operator fun invoke() {
        // A 50dp height with a 25dp corner radius gives fully rounded ends, and the 12dp
        // horizontal padding keeps the button off the screen edges.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            text = stringResource(StringIds.close),
            shape = RoundedCornerShape(25.dp),
            fontSize = 16.dp,
            onClick = CloseAction(activity)
        )
    }
}
