/*
 * Draws a full-width primary button with 25 dp rounded corners and no label. A tap passes the
 * stored onClick to the SingleClickListener given to Content rather than calling it directly.
 */
package ui.component.likeani

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.HoneyPrimaryButton
import app.ui.util.SingleClickListener

internal class EmptyClickableButton(
	private val onClick: () -> Unit,
) {
	
	/**
	 * The listener is a parameter of Content, not a field, so each caller chooses which listener
	 * handles this composition's taps.
	 */
	@Composable
	fun Content(singleClickListener: SingleClickListener) {
		HoneyPrimaryButton(
			modifier = Modifier.fillMaxWidth(),
			text = "",
			shape = RoundedCornerShape(25.dp),
			onClick = { singleClickListener.onSingleClick(onClick::invoke) },
		)
	}
	
}
