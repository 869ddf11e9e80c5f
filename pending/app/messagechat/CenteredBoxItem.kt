/*
 * Renders one lazy-list item that shows a chat room's target info centered across the full row
 * width. The action passed in runs when that info is clicked.
 */
package app.messagechat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.component.MessageChatTargetInfo
import app.image.ImageState
import app.ui.util.clickableAction
import app.loadstate.ChatRoomInfo

private class CenteredBoxItem(
    private val action: () -> Unit,
    private val chatRoom: ChatRoomInfo,
    private val imageState: ImageState,
    private val flag: Boolean,
) {
    @Composable
    fun content(scope: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            MessageChatTargetInfo(
                data = chatRoom.targetInfo(),
                imageState = imageState,
                boolean = flag,
                modifier = Modifier.clickableAction(action),
            )
        }
    }
}
