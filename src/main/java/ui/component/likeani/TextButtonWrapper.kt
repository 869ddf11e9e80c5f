/*
 * Draws a full-width primary button without ripple. Its label puts the given text into a string
 * resource and bolds it there. A tap goes through SingleClickListener.onSingleClick, and that
 * callback runs onClick only when the condition set at construction is true.
 */
package ui.component.likeani

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.HoneyPrimaryButton
import app.ui.util.KeywordHighlighter
import app.ui.util.SingleClickListener

internal class TextButtonWrapper(
	private val text: String,
	private val condition: Boolean,
	private val onClick: () -> Unit,
) {
	
	@Composable
	fun Content(singleClickListener: SingleClickListener) {
		HoneyTheme.NoRippleTheme {
			// The keyword given to KeywordHighlighter is the same text put into the resource
			// string, so the bold style lands on that inserted value.
			HoneyPrimaryButton(
				modifier = Modifier.fillMaxWidth(),
				text = KeywordHighlighter.highlight(
					stringResource(StringIds.primaryButtonFormat, text),
					keyword = text,
					style = SpanStyle(fontWeight = FontWeight.Bold),
				),
				shape = RoundedCornerShape(25.dp),
				contentPadding = PaddingValues(vertical = 13.dp, horizontal = 76.dp),
				textSize = 16.dp,
				textColor = HoneyColors.color8,
				onClick = {
					singleClickListener.onSingleClick {
						// condition is fixed when the wrapper is built. When it is false, the tap
						// still reaches the listener but onClick is skipped, so a new wrapper is
						// needed for the result to change.
						if (condition) {
							onClick.invoke()
						}
					}
				},
			)
		}
	}
	
}
