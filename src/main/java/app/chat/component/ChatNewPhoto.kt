/*
 * Draws a chat message that carries a single photo, in a receiving and a sending variant. Each
 * variant checks the item's state first. A deleted item is handed whole to the deleted-message
 * composables, and the sender shows a dimmed photo with a spinner while the item is loading; only
 * otherwise is the 140dp photo drawn from msgEtc.photoUrl. Photo taps hand msgEtc to
 * onClickNewPhoto, the receiver's avatar calls onMoveProfileTab, and a long press on the user's
 * own photo passes msgNo to onDeleteSendMessage.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyTheme.NoRippleTheme
import app.theme.HoneyColors.color12 as chatDateColor
import app.theme.HoneyColors.color47 as nicknameColor
import app.theme.HoneyColors.color82 as photoLoadingOverlayColor
import app.theme.HoneyColors.color17 as profileBorderColor
import app.ui.util.clickableNoRipple
import androidx.compose.material.CircularProgressIndicator

/**
 * Incoming photo message: avatar, nickname, then the photo with its read state and time. shape
 * reaches only ChatDeletedReceiver; the photo itself is always clipped to fixed 8dp corners.
 */
@Composable
fun ChatNewPhotoReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
    onClickNewPhoto: (MessageChatEtcModel) -> Unit
) {
    // Deletion is checked before anything reads msgEtc, so a deleted item with a null msgEtc never
    // reaches the `!!` below.
    if (messageRoomItem.isDelete) {
        ChatDeletedReceiver(
            member = member,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab
        )
    } else {
        // The 12dp start padding, 40dp avatar and 9dp spacer put the nickname 61dp from the start
        // edge, 1dp less than in ChatExpiredReceiver.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // While the avatar loads, HoneyLoadingContent with a 1dp stroke fills it.
            // matchParentSize makes that content take the 40dp circle's size rather than enlarge
            // it.
            SubcomposeAsyncImage(
                model = member?.mediaFirstPhoto?.url,
                contentDescription = "thumbnail",
                imageLoader = imageLoader,
                modifier = Modifier
                    .shadow(4.dp, CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, profileBorderColor), CircleShape)
                    .clickableNoRipple(onMoveProfileTab)
                ,
                loading = {
                    HoneyLoadingContent(Modifier.matchParentSize(), strokeWidth = 1.dp)
                },
                error = {
                    ChatErrorProfileImage(member?.gender)
                },
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.width(9.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null member gives an empty name line, so the photo keeps the same position
                // under it.
                HoneyText(
                    text = member?.nickName ?: "",
                    color = nicknameColor,
                    fontSize = 13.dp,
                    fontWeight = HoneyFontWeight.Regular
                )

                // There is 6dp between name and photo here, against 4dp between name and bubble in
                // ChatExpiredReceiver.
                Spacer(Modifier.height(6.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    NoRippleTheme {
                        // Because of the `!!`, a non-deleted item must carry msgEtc, or
                        // composition throws here. The photo is 140dp wide, aspectRatio(1f) makes
                        // it 140dp tall, and Crop fills the square. The error slot reuses the
                        // loading content, so a photo that fails to load looks the same as one
                        // still loading.
                        SubcomposeAsyncImage(
                            model = messageRoomItem.msgEtc!!.photoUrl,
                            contentDescription = "photo",
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .width(140.dp)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .clickableNoRipple {
                                    // The whole msgEtc, not just photoUrl, goes to
                                    // onClickNewPhoto; this read is also `!!`.
                                    onClickNewPhoto(messageRoomItem.msgEtc!!)
                                },
                            loading = {
                                HoneyLoadingContent(Modifier.matchParentSize())
                            },
                            error = {
                                HoneyLoadingContent(Modifier.matchParentSize())
                            },
                            contentScale = ContentScale.Crop
                        )
                    }

                    // This is the same 6dp gap that the expired rows put between bubble and time.
                    Spacer(Modifier.width(6.dp))
                    Column(
                        modifier = Modifier.align(Alignment.Bottom),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The column is aligned to the photo's bottom, so the unread marker and
                        // time sit beside its lower edge; the marker composes only while isRead is
                        // false.
                        if (!messageRoomItem.isRead) {
                            ChatNoReadText()
                        }

                        // chatDateColor is color12 under an import alias, while the expired rows
                        // use color19 for their time.
                        HoneyText(
                            text = messageRoomItem.formatChatDate,
                            color = chatDateColor,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Regular
                        )
                    }
                }
            }
        }
    }
}

/**
 * Outgoing photo message with three states checked in order: deleted, loading, then sent. An item
 * that is both deleted and loading shows as deleted, because isDelete is tested first. As in the
 * receiver, shape reaches only the deleted branch.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatNewPhotoSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onDeleteSendMessage: (Any?) -> Unit,
    onClickNewPhoto: (MessageChatEtcModel) -> Unit
) {
    if (messageRoomItem.isDelete) {
        ChatDeletedSender(
            messageRoomItem = messageRoomItem,
            shape = shape
        )
    } else if (messageRoomItem.isLoading) {
        // While loading there is no time, read marker or click handling; only the photo and its
        // overlay are drawn, aligned to the end edge. The row has 12dp end padding, mirroring the
        // receiver's 12dp start padding.
        Box(
            modifier = modifier
                .padding(top = 16.dp, end = 12.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The photo has the same 140dp square and 8dp corners as the overlay below, so the two
            // overlap exactly. msgEtc must be non-null here too.
            SubcomposeAsyncImage(
                model = messageRoomItem.msgEtc!!.photoUrl,
                contentDescription = "photo",
                imageLoader = imageLoader,
                modifier = Modifier
                    .width(140.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            // Dimmed overlay with a progress indicator while the message is loading
            Box(
                Modifier
                    .width(140.dp)
                    .aspectRatio(1f)
                    .background(
                        color = photoLoadingOverlayColor,
                        RoundedCornerShape(8.dp)
                    )
                , contentAlignment = Alignment.Center
            ) {
                // The 24dp spinner is centred in the 140dp overlay by the Box's Center alignment.
                CircularProgressIndicator(
                    Modifier
                        .size(24.dp)
                )
            }
        }
    } else {
        // In the sent state the time column comes first and the photo second, both pushed to the
        // end edge by Arrangement.End.
        Row(
            modifier = modifier
                .padding(top = 16.dp, end = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            Column(
                modifier = Modifier.align(Alignment.Bottom),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                if (!messageRoomItem.isRead) {
                    ChatNoReadText()
                }

                HoneyText(
                    text = messageRoomItem.formatChatDate,
                    color = chatDateColor,
                    fontSize = 12.dp,
                    fontWeight = HoneyFontWeight.Regular
                )
            }

            Spacer(Modifier.width(6.dp))
            NoRippleTheme {
                // combinedClickable splits the gestures: a long press passes msgNo to
                // onDeleteSendMessage, whose parameter is Any?, and a tap passes msgEtc to
                // onClickNewPhoto. combinedClickable is why this function opts in to
                // ExperimentalFoundationApi.
                SubcomposeAsyncImage(
                    model = messageRoomItem.msgEtc!!.photoUrl,
                    contentDescription = "photo",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .combinedClickable(
                            onLongClick = {
                                onDeleteSendMessage(messageRoomItem.msgNo)
                            },
                            onClick = {
                                onClickNewPhoto(messageRoomItem.msgEtc!!)
                            }
                        ),
                    loading = {
                        HoneyLoadingContent(Modifier.matchParentSize())
                    },
                    error = {
                        HoneyLoadingContent(Modifier.matchParentSize())
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
