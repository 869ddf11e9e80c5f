/*
 * Draws one row of a lazy chat list. invoke reads the message at the given index and splits on
 * whether its send type is Receiver. It then dispatches on the message type to the matching bubble
 * composable. Receiver bubbles get the room member, imageState, shape and nodeFactory, while the
 * other branch mostly uses senderShape and onSenderClick. Up and Like rows wrap their bubble in a
 * Column so a ChatWarningNotice can sit under it. The constructor's callbacks are passed to the
 * bubbles unchanged, and the class keeps no state beyond its constructor values.
 */
package app.messagechat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import chatcomponent.ChatAdminDeletedAboutMeReceiver
import chatcomponent.ChatAdminDeletedAboutMeSender
import chatcomponent.ChatDeletedReceiver
import chatcomponent.ChatDeletedSender
import chatcomponent.ChatExpiredReceiver
import chatcomponent.ChatExpiredSender
import chatcomponent.ChatLikePhotoReceiver
import chatcomponent.ChatLikePhotoSender
import chatcomponent.ChatLikeTextReceiver
import chatcomponent.ChatLikeTextSender
import chatcomponent.ChatLikeVoiceReceiver
import chatcomponent.ChatLikeVoiceSender
import chatcomponent.ChatMultiPhotoReceiver
import chatcomponent.ChatMultiPhotoSender
import chatcomponent.ChatNewPhotoReceiver
import chatcomponent.ChatNewPhotoSender
import chatcomponent.ChatSttReceiver
import chatcomponent.ChatSttSender
import chatcomponent.ChatTextReceiver
import chatcomponent.ChatTextSender
import chatcomponent.ChatVideoReceiver
import chatcomponent.ChatVideoSender
import app.chat.component.ChatWarningNotice
import chatcomponent.VideoChatCancelReceiver
import chatcomponent.VideoChatCancelSender
import chatcomponent.VideoChatExitReceiver
import chatcomponent.VideoChatExitSender
import chatcomponent.VideoChatRequestReceiver
import chatcomponent.VideoChatRequestSender
import chatcomponent.chatUpReceiver
import chatcomponent.chatUpSender
import chatcomponent.drawChatGifReceiver
import chatcomponent.drawChatGifSender
import chatcomponent.renderVideoChatDenyReceiver
import chatcomponent.renderVideoChatDenySender
import chatroom.ChatRoomInfo
import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import image.ImageState

/**
 * One instance serves every index of messages, so the list and roomInfo it was built with decide
 * what each row draws. shape goes to receiver bubbles and senderShape to the others, which lets
 * the two sides have different corner rounding. The lambdas are forwarded as-is; this class never
 * calls them itself.
 */
class MessageListItemContent(
    private val messages: List<MessageChatItemModel>,
    private val roomInfo: ChatRoomInfo,
    private val imageState: ImageState,
    private val shape: RoundedCornerShape,
    private val nodeFactory: () -> Unit,
    private val withTimestamp: Boolean,
    private val onGifClick: (MessageChatItemModel) -> Unit,
    private val videoChatFactory: () -> Unit,
    private val onPhotoClick: (MessageChatItemModel) -> Unit,
    private val multiPhotoContent: @Composable () -> Unit,
    private val senderShape: RoundedCornerShape,
    private val onSenderClick: (MessageChatItemModel) -> Unit
) {

    /**
     * Declared as operator so an instance can be called directly as content(scope, index) inside a
     * lazy items block. index must be within 0 until messages.size, or messages[index] throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = messages[index]
        
        // The check is only against Receiver, so any other MessageSendType value takes the else
        // branch and is drawn as the local user's own bubble.
        if (item.messageSendType is MessageSendType.Receiver) {
            // Types not listed here hit else -> {} and compose nothing, which leaves an empty row
            // in the list.
            when (item.messageType) {
                is MessageType.Text, is MessageType.AutoMsg -> {
                    // isDelete is consulted only for Text and AutoMsg. A deleted message of
                    // another type still renders through its normal bubble.
                    if (item.isDelete) {
                        ChatDeletedReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                    } else {
                        ChatTextReceiver(item = item, withTimestamp = withTimestamp, member = roomInfo.member(), imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                    }
                }
                is MessageType.Stt -> {
                    ChatSttReceiver(item = item, withTimestamp = withTimestamp, member = roomInfo.member(), imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                }
                is MessageType.Gif -> {
                    drawChatGifReceiver(
                        member = roomInfo.member(), 
                        item = item, 
                        imageState = imageState,
                        shape = shape,
                        onGifClick = onGifClick,
                        nodeFactory = nodeFactory
                    )
                }
                is MessageType.Up -> {
                    // Only the most recent Up message is followed by the warning notice
                    val lastUp = roomInfo.messages().filter { it.messageType == MessageType.Up }.maxByOrNull { it.msgNo }
                    // The last Up is found by msgNo, not by position in the list, and the filter
                    // compares with == rather than is. For example, if roomInfo.messages() holds
                    // Up messages with msgNo 3, 8 and 12, only the row for 12 gets the notice,
                    // wherever it sits. The scan over roomInfo.messages() runs on each composition
                    // of an Up row.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        chatUpReceiver(
                            member = roomInfo.member(), 
                            item = item, 
                            imageState = imageState, 
                            shape = shape,
                            nodeFactory = nodeFactory
                        )
                        // lastUp comes from roomInfo.messages(), not from this class's messages
                        // list, so the two lists must agree on msgNo values for the notice to land
                        // on the intended row.
                        if (lastUp?.msgNo == item.msgNo) {
                            ChatWarningNotice()
                        }
                    }
                }
                is MessageType.Expiration -> {
                    ChatExpiredReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                }
                is MessageType.Like -> {
                    // The ChatWarningNotice after the inner when is unconditional. It therefore
                    // appears under every Like row, even when likeType is null or unlisted and no
                    // bubble is drawn above it.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null msgEtc makes the subject null and falls to else, so only the
                        // notice is shown.
                        when (item.msgEtc?.likeType) {
                            is LikeType.Photo, is LikeType.Video -> {
                                // Photo and Video likes share one receiver composable.
                                ChatLikePhotoReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                            }
                            is LikeType.Text -> {
                                // This branch is reached only when msgEtc was non-null as the when
                                // subject was read, so the !! here relies on that earlier read.
                                if (item.msgEtc!!.isAdminDelete) {
                                    ChatAdminDeletedAboutMeReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                                } else {
                                    ChatLikeTextReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                                }
                            }
                            is LikeType.Voice -> {
                                ChatLikeVoiceReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory)
                            }
                            else -> {}
                        }
                        ChatWarningNotice()
                    }
                }
                is MessageType.VideoChatRequest -> {
                    // All four video-chat receiver bubbles take videoChatFactory alongside the
                    // usual receiver arguments. Unlike the other receiver bubbles, they get item
                    // as the first argument.
                    VideoChatRequestReceiver(item = item, member = roomInfo.member(), imageState = imageState, shape = shape, videoChatFactory = videoChatFactory, nodeFactory = nodeFactory)
                }
                is MessageType.VideoChatCancel -> {
                    VideoChatCancelReceiver(item = item, member = roomInfo.member(), imageState = imageState, shape = shape, videoChatFactory = videoChatFactory, nodeFactory = nodeFactory)
                }
                is MessageType.VideoChatExit -> {
                    VideoChatExitReceiver(item = item, member = roomInfo.member(), imageState = imageState, shape = shape, videoChatFactory = videoChatFactory, nodeFactory = nodeFactory)
                }
                is MessageType.VideoChatDeny -> {
                    // This one uses the render prefix, unlike the other three video-chat
                    // receivers, but it takes the same argument set.
                    renderVideoChatDenyReceiver(item = item, member = roomInfo.member(), imageState = imageState, shape = shape, videoChatFactory = videoChatFactory, nodeFactory = nodeFactory)
                }
                is MessageType.NewPhoto -> {
                    // Photo and video receivers are the only receiver bubbles given onPhotoClick.
                    ChatNewPhotoReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory, onPhotoClick = onPhotoClick)
                }
                is MessageType.NewMultiPhoto -> {
                    // multiPhotoContent is a composable slot passed through, so the caller decides
                    // what the grid of photos shows.
                    ChatMultiPhotoReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory, multiPhotoContent = multiPhotoContent)
                }
                is MessageType.NewVideo -> {
                    // NewVideo reuses onPhotoClick; there is no separate video click callback.
                    ChatVideoReceiver(member = roomInfo.member(), item = item, imageState = imageState, shape = shape, nodeFactory = nodeFactory, onPhotoClick = onPhotoClick)
                }
                else -> {}
            }
        } else {
            // Sender bubbles mostly take no member and no nodeFactory. The message belongs to the
            // local side, so only senderShape and the sender callbacks are passed.
            when (item.messageType) {
                is MessageType.Text, is MessageType.AutoMsg -> {
                    if (item.isDelete) {
                        // The deleted sender bubble gets only item and senderShape, so it has no
                        // click handler.
                        ChatDeletedSender(item = item, shape = senderShape)
                    } else {
                        ChatTextSender(item = item, withTimestamp = withTimestamp, shape = senderShape, onSenderClick = onSenderClick)
                    }
                }
                is MessageType.Stt -> {
                    ChatSttSender(item = item, withTimestamp = withTimestamp, shape = senderShape, onSenderClick = onSenderClick)
                }
                is MessageType.Gif -> {
                    // The GIF sender receives both onSenderClick and onGifClick, and it is given
                    // imageState, unlike the text sender.
                    drawChatGifSender(item = item, imageState = imageState, shape = senderShape, onSenderClick = onSenderClick, onGifClick = onGifClick)
                }
                is MessageType.Up -> {
                    // Only the most recent Up message is followed by the warning notice
                    val lastUp = roomInfo.messages().filter { it.messageType == MessageType.Up }.maxByOrNull { it.msgNo }
                    // This mirrors the receiver Up branch; the same lastUp rule decides the
                    // notice, so whichever side holds the highest Up msgNo gets it.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // chatUpSender gets no callbacks, so an Up bubble on this side is not
                        // clickable through this class.
                        chatUpSender(item = item, shape = senderShape)
                        if (lastUp?.msgNo == item.msgNo) {
                            ChatWarningNotice()
                        }
                    }
                }
                is MessageType.Expiration -> {
                    // Expired sender bubbles receive only item and senderShape.
                    ChatExpiredSender(item = item, shape = senderShape)
                }
                is MessageType.Like -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Same likeType dispatch as the receiver side. A null msgEtc or an
                        // unlisted likeType draws no bubble, but the notice below still renders.
                        when (item.msgEtc?.likeType) {
                            is LikeType.Photo, is LikeType.Video -> {
                                // Only the photo and video like sender takes imageState among the
                                // Like senders.
                                ChatLikePhotoSender(item = item, shape = senderShape, imageState = imageState)
                            }
                            is LikeType.Text -> {
                                // The !! here also depends on msgEtc having been non-null when
                                // likeType was read in the when subject.
                                if (item.msgEtc!!.isAdminDelete) {
                                    ChatAdminDeletedAboutMeSender(item = item, shape = senderShape)
                                } else {
                                    ChatLikeTextSender(item = item, shape = senderShape)
                                }
                            }
                            is LikeType.Voice -> {
                                ChatLikeVoiceSender(item = item, shape = senderShape)
                            }
                            else -> {}
                        }
                        // As on the receiver side, every Like row ends with the notice regardless
                        // of the branch taken above.
                        ChatWarningNotice()
                    }
                }
                is MessageType.VideoChatRequest -> {
                    // This is the only sender bubble given roomInfo.member().
                    VideoChatRequestSender(item = item, member = roomInfo.member(), shape = senderShape, videoChatFactory = videoChatFactory, onSenderClick = onSenderClick)
                }
                is MessageType.VideoChatCancel -> {
                    // The cancel, exit and deny senders take the same four arguments and differ
                    // only in the composable called.
                    VideoChatCancelSender(item = item, shape = senderShape, videoChatFactory = videoChatFactory, onSenderClick = onSenderClick)
                }
                is MessageType.VideoChatExit -> {
                    VideoChatExitSender(item = item, shape = senderShape, videoChatFactory = videoChatFactory, onSenderClick = onSenderClick)
                }
                is MessageType.VideoChatDeny -> {
                    renderVideoChatDenySender(item = item, shape = senderShape, videoChatFactory = videoChatFactory, onSenderClick = onSenderClick)
                }
                is MessageType.NewPhoto -> {
                    // The photo sender takes both onSenderClick and onPhotoClick, so tapping the
                    // bubble and tapping the image can be handled separately.
                    ChatNewPhotoSender(item = item, imageState = imageState, shape = senderShape, onSenderClick = onSenderClick, onPhotoClick = onPhotoClick)
                }
                is MessageType.NewMultiPhoto -> {
                    // multiPhotoContent is forwarded to the sender bubble just as on the receiver
                    // side.
                    ChatMultiPhotoSender(item = item, imageState = imageState, shape = senderShape, onSenderClick = onSenderClick, multiPhotoContent = multiPhotoContent)
                }
                is MessageType.NewVideo -> {
                    // Sender videos also route taps through onPhotoClick.
                    ChatVideoSender(item = item, imageState = imageState, shape = senderShape, onSenderClick = onSenderClick, onPhotoClick = onPhotoClick)
                }
                else -> {}
            }
        }
    }
}
