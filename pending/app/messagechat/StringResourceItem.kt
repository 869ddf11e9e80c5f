/*
 * Renders one lazy-list item as a centered, underlined line of text from a string resource. The
 * line is 13 units in size, uses the theme's color12, and has 20dp of space above it.
 */
package app.messagechat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors

private class StringResourceItem(
    private val resId: Int?,
) {
    @Composable
    fun content(scope: LazyItemScope) {
        HoneyText(
            text = stringResource(resId!!),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = HoneyColors.color12,
            fontSize = 13.dp,
            fontType = TextWeight,
            decoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
        )
    }
}
