/*
 * Draws a full-width date divider for the chat list. The title string is shown as given inside a
 * rounded pill, and a thin rule on each side takes up the rest of the row. The rules and the pill
 * share one fill colour, so the divider reads as one line broken by the label.
 */
package app.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Date divider: a pill with the title centred between two 1dp rules, set 24dp below the previous
 * content.
 */
@Composable
fun ChatDateGroupTitle(modifier: Modifier = androidx.compose.ui.Modifier.Companion, title: String) {
    // The caller's modifier comes first, so its own padding or size is applied before the 24dp top
    // gap. On a 360dp row with an 80dp pill, each rule box gets (360 - 80) / 2 = 140dp, and its
    // 12dp padding on both sides leaves a 116dp line.
    Row(
        modifier = modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
    ) {
        // Both rules take weight 1f, so they split the space the pill leaves and the pill stays
        // centred however long the title is.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)
                .height(1.dp)
                .background(
                    app.theme.HoneyColors.color17
                )
        )

        // Background comes before padding, so the rounded fill takes in the 14dp by 3dp inset
        // around the text.
        Box(
            modifier = Modifier
                .background(
                    app.theme.HoneyColors.color17,
                    RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 14.dp, vertical = 3.dp),
            contentAlignment = androidx.compose.ui.Alignment.Companion.Center,
        ) {
            // The label uses color11 on the color17 fill at 12dp, the same size as the message
            // times in the chat rows.
            app.sentinel.HoneyText(
                text = title,
                color = app.theme.HoneyColors.color11,
                fontSize = 12.dp,
                fontWeight = app.sentinel.HoneyFontWeight.Medium
            )
        }

        // Mirrors the left rule; both must keep the same weight and padding or the pill sits off
        // centre.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f)
                .height(1.dp)
                .background(
                    app.theme.HoneyColors.color17
                )
        )
    }
}
