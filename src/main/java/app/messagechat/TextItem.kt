/*
 * Renders one lazy-list item that shows the given text through ChatDateGroupTitle as a date group
 * title.
 */
package app.messagechat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat.component.ChatDateGroupTitle

private class TextItem(
    private val text: String,
) {
    @Composable
    fun content(scope: LazyItemScope) {
        ChatDateGroupTitle(title = text)
    }
}
