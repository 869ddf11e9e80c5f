/*
 * Draws the chat bubble for a declined video chat message, in two mirrored layouts: one for
 * messages received from another member and one for messages the user sent. Each function first
 * checks the message's isDelete flag and, if it is set, shows a deleted-message placeholder
 * instead of the bubble. The receiver layout puts the member's round photo and nickname beside a
 * bubble that calls onVideoChatRequest when tapped. The sender layout aligns the bubble to the
 * right, puts the unread marker and date on its left, and adds a long press that passes the
 * message number to onDeleteSendMessage. Neither function keeps state; all actions go through the
 * callbacks.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.clickableNoRipple
import app.ui.util.singleClick
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * memberModel may be null: the photo then gets a null model, the nickname becomes an empty string,
 * and the error image gets a null gender.
 */
@Composable
fun renderVideoChatDenyReceiver(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    memberModel: MemberModel?,
    imageLoader: ImageLoader,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onMoveProfileTab: () -> Unit
) {
    // The deleted placeholder still gets the member, image loader and profile callback, but not
    // onVideoChatRequest, so a deleted message cannot start a video chat.
    if (messageRoomItem.isDelete) {
        ChatDeletedReceiver(
            member = memberModel,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab
        )
    } else {
        HoneyTheme {
            // fillMaxWidth comes before padding, so the row spans the full width and the padding
            // is applied inside it.
            Row(
                modifier = modifier.fillMaxWidth().padding(
                    start = 13.dp,
                    top = 16.dp,
                    end = 19.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The shadow comes before the clip, so it is drawn outside the circle. The border
                // comes after the clip, so it follows the circular edge. The click area is the
                // clipped 40dp circle, and tapping it calls onMoveProfileTab.
                SubcomposeAsyncImage(
                    model = memberModel?.mediaFirstPhoto?.url,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = Modifier.shadow(elevation = 4.dp, shape = CircleShape)
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                        .clickableNoRipple(onMoveProfileTab),
                    loading = ChatTextComposables.loadingContent,
                    error = { ChatErrorProfileImage(memberModel?.gender) },
                    contentScale = ContentScale.Crop
                )
                // The 9dp gap separates the 40dp photo from the column holding the nickname and
                // bubble.
                Spacer(Modifier.width(9.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                     // Shows the sender's nickname above the bubble, so the name sits at the top
                     // next to the photo.
                     HoneyText(
                         text = memberModel?.nickName ?: "",
                         color = HoneyColors.color47,
                         fontSize = 13.dp,
                         fontWeight = HoneyFontWeight.Regular
                     )
                    Spacer(Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f, fill = false) lets the bubble shrink to fit its content but
                        // never grow past the width left beside the date column. Without it, long
                        // text could push the date off screen.
                        Row(
                          modifier = Modifier.weight(1f, fill = false)
                              .background(HoneyColors.color19, shape)
                              .padding(vertical = 8.dp)
                              .padding(start = 16.dp, end = 16.dp)
                              .singleClick { onVideoChatRequest() },
                          verticalAlignment = Alignment.CenterVertically

                        ) {
                            HoneyText(
                                text = stringResource(StringIds.video_chat_deny),
                                color = HoneyColors.color13,
                                fontSize = 15.dp,
                                fontWeight = HoneyFontWeight.Regular,
                                modifier = Modifier.padding(end = 8.dp)
                            )
                            // In this layout the icon comes after the text. The sender layout puts
                            // the icon first, which mirrors the bubble.
                            Image(
                                painterResource(DrawableIds.ic_video_chat_receive),
                                contentDescription = "video chat"
                            )
                        }
                        Spacer(Modifier.width(6.dp))
                        // Aligning this column to the bottom lines the date up with the bubble's
                        // bottom edge, not its top.
                        Column(
                            modifier = Modifier.align(Alignment.Bottom)
                        ) {
                            // The unread marker appears above the date only while isRead is false.
                            if (!messageRoomItem.isRead) {
                                ChatNoReadText()
                            }
                            HoneyText(
                                text = messageRoomItem.formatChatDate,
                                color = HoneyColors.color12,
                                fontSize = 12.dp,
                                fontWeight = HoneyFontWeight.Regular
                            )


                        }
                    }
                }
            }
        }
    }
}

/**
 * The opt-in is needed because combinedClickable, used below for the long press, is marked
 * experimental in this foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderVideoChatDenySender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onDeleteSendMessage: (messageNo: Int) -> Unit
) {
    // The sender placeholder gets no member or image loader, since the sent layout shows no photo.
    if (messageRoomItem.isDelete) {
        ChatDeletedSender(
            messageRoomItem = messageRoomItem,
            shape = shape,
        )
    } else {
        HoneyTheme {
            // Arrangement.End together with fillMaxWidth pushes the date column and bubble to the
            // right edge.
            Row(
                modifier = modifier.padding(
                    start = 13.dp,
                    top = 16.dp,
                    end = 8.dp
                ).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // In the sent layout the date column sits to the left of the bubble and is
                // right-aligned inside, so it stays close to the bubble.
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment
                        .End,
                    modifier = Modifier.align(Alignment.Bottom)
                ) {
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Regular
                    )


                }
                Spacer(Modifier.width(6.dp))

                HoneyTheme {
                    // This bubble has no weight, so its width is set only by its content and
                    // padding. Here the end padding is 24dp, while the receiver bubble uses 16dp.
                    Row(
                        modifier = Modifier
                            .background(HoneyColors.color45, shape)
                            .padding(vertical = 8.dp)
                            .padding(start = 16.dp, end = 24.dp)
                            .combinedClickable(
                                onLongClick = { onDeleteSendMessage(messageRoomItem.msgNo) },
                                onClick = { onVideoChatRequest() }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Here the icon comes before the text, with start padding on the text
                        // instead of end padding, which mirrors the receiver bubble.
                        Image(painterResource(DrawableIds.ic_video_chat_send), contentDescription = "video chat")
                        HoneyText(
                            text = stringResource(StringIds.video_chat_deny),
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Regular,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
