/*
 * Renders one chat message in a lazy list by picking a MediaLikeScreen renderer from the message's
 * type. All renderers receive the message, and all receive the shared player state. Text-like
 * types get the rounded glass shape. Photo, video and GIF types get the image state instead. Only
 * GIF messages get the click callback.
 */
package app.messagechat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import app.chat.component.MediaLikeScreen
import app.functions.PlayerState2
import app.image.ImageState
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

private class MessageTypeItemContent(
    private val items: List<Any?>,
    private val shape: RoundedCornerShape,
    private val playerState: PlayerState2,
    private val imageState: ImageState,
    private val gifClick: (Any?) -> Any?,
) {
    @Composable
    fun content(scope: LazyItemScope, index: Int) {
        // Precondition: index must be within items, and the entry there must be a
        // MessageChatItemModel, or this line throws.
        val item = items[index] as MessageChatItemModel
        // Text and AutoMsg share one renderer. Any message type not listed below falls through to
        // else and draws nothing.
        when (val messageType = item.messageType) {
            is com.zaldebex.global.common_model.message.MessageType.Text,
            is com.zaldebex.global.common_model.message.MessageType.AutoMsg,
            -> MediaLikeScreen.textMessage(
                data = item,
                glassShape = shape,
                playerState = playerState,
            )

            is com.zaldebex.global.common_model.message.MessageType.Stt ->
                MediaLikeScreen.sttMessage(
                    data = item,
                    glassShape = shape,
                    playerState = playerState,
                )

            is com.zaldebex.global.common_model.message.MessageType.Gif ->
                MediaLikeScreen.gifMessage(
                    data = item,
                    imageState = imageState,
                    gifClick = gifClick,
                    playerState = playerState,
                )

            is com.zaldebex.global.common_model.message.MessageType.NewPhoto ->
                MediaLikeScreen.newPhotoMessage(
                    data = item,
                    imageState = imageState,
                    playerState = playerState,
                )

            is com.zaldebex.global.common_model.message.MessageType.NewMultiPhoto ->
                MediaLikeScreen.newMultiPhotoMessage(
                    data = item,
                    imageState = imageState,
                    playerState = playerState,
                )

            is com.zaldebex.global.common_model.message.MessageType.NewVideo ->
                MediaLikeScreen.newVideoMessage(
                    data = item,
                    imageState = imageState,
                    playerState = playerState,
                )

            else -> {}
        }
    }
}
