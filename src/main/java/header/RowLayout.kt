/*
 * Draws a full-width, 50dp-high header row with optional start and end slots pushed to opposite
 * sides by a weighted spacer.
 */
package header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HoneyLogoHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(start = 10.dp, end = 8.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Bottom,
    start: @Composable (RowScope.() -> Unit)? = null,
    end: @Composable (RowScope.() -> Unit)? = null
) {
    // Background comes before padding, so the colour fills the whole row while contentPadding only
    // insets the slot content.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(50.dp)
            .padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Slots run with the RowScope receiver, so their content can use row modifiers such as
        // weight or align.
        start?.invoke(this)
        // The spacer takes all leftover width, so with the default Start arrangement start content
        // sits left and end content right.
        Spacer(modifier = Modifier.weight(1f))
        end?.invoke(this)
    }
}
