/*
 * Draws a secondary button that takes a weight-1 share of its Row. Its label puts the given text
 * into a string resource and bolds it there. A tap runs onClick through SingleClickListener only
 * when the stored condition is true.
 */
package ui.component.likeani

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.theme.HoneyColors
import app.ui.HoneySecondaryButton
import app.ui.util.KeywordHighlighter
import app.ui.util.SingleClickListener

internal class WeightedSendButton(
	private val scope: RowScope,
	private val text: String,
	private val condition: Boolean,
	private val onClick: () -> Unit,
) {
	
	/**
	 * with(scope) makes the stored RowScope available so Modifier.weight(1f) resolves. The button
	 * must therefore be placed in the Row that scope came from.
	 */
	@Composable
	fun Content(singleClickListener: SingleClickListener) = with(scope) {
		HoneySecondaryButton(
			modifier = Modifier.weight(1f),
			text = KeywordHighlighter.highlight(
				stringResource(StringIds.secondaryButtonFormat, text),
				keyword = text,
				style = SpanStyle(fontWeight = FontWeight.Bold),
			),
			shape = RoundedCornerShape(25.dp),
			contentPadding = PaddingValues(vertical = 13.dp),
			textSize = 16.dp,
			textColor = HoneyColors.color11,
			onClick = {
				singleClickListener.onSingleClick {
					// As in the primary wrapper, a false condition swallows the tap inside the
					// listener's callback.
					if (condition) {
						onClick.invoke()
					}
				}
			},
		)
	}
	
}
