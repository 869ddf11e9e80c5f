/*
 * Renders a full-width primary button with rounded corners, and sends its click through a
 * SingleClickListener before the supplied onClick runs.
 */
package ui.component.likeani

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.SingleClickListener
import app.ui.HoneyPrimaryButton

internal class ClickableButtonContent(
    private val onClick: () -> Unit
) {
    /**
     * The listener comes in on each composition, so every composition builds a new
     * SingleClickAction that routes onClick through it.
     */
    @Composable
    fun compose(
        singleClickListener: SingleClickListener
    ) {
        // Built with empty text and enable set to true; onClick is wrapped for single-click
        // handling.
        HoneyPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = "",
            enabled = true,
            shape = RoundedCornerShape(25.dp),
            onClick = SingleClickAction(singleClickListener, onClick),
        )
    }
}
