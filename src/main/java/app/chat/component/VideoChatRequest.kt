/*
 * Draws the chat bubbles for a video chat request, in a received and a sent form that mirror each
 * other. Each checks isDelete first and falls back to the shared deleted views. Otherwise it
 * builds a no-ripple row whose bubble text is a string resource formatted with the member's
 * nickname, and whose tap calls onVideoChatRequest. The received form shows the member's avatar
 * through the passed Coil ImageLoader, with a tap to onMoveProfileTab, followed by a nickname
 * header. The sent form lines up read state and time on the right and adds a long press that
 * passes msgNo to onDeleteSendMessage. Neither function keeps state: each composition reads
 * everything from its arguments.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Received video chat request, with the avatar and nickname on the left and then a bubble whose
 * text names the member. The deleted branch is an if/else rather than an early return, but the
 * effect is the same: only one of the two layouts is ever composed. A null member still renders,
 * with a gender fallback avatar, a blank header and an empty name in the bubble text.
 */
@Composable
fun VideoChatRequestReceiver(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    member: MemberModel?,
    imageLoader: ImageLoader,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onMoveProfileTab: () -> Unit,
) {
    // A deleted message is drawn by the shared deleted-message receiver view instead, which keeps
    // the avatar and profile navigation but drops the video chat action.
    if (messageRoomItem.isDelete) {
        ChatDeletedReceiver(
            member = member,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab
        )
    } else {
        // NoRippleTheme wraps the whole received row, so both clickableNoRipple handlers (avatar
        // and bubble) give no visual feedback on tap.
        HoneyTheme.NoRippleTheme {
            // wrapContentWidth sizes the row to its content before the paddings add 13dp start,
            // 16dp top and 19dp end. The caller's modifier is applied first.
            Row(
                modifier = modifier
                    .wrapContentWidth()
                    .padding(
                        start = 13.dp,
                        top = 16.dp,
                        end = 19.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null member or missing photo URL ends in the error slot, which shows a gender
                // icon; the loading slot stays empty so nothing flashes before the image arrives.
                SubcomposeAsyncImage(
                    model = member?.mediaFirstPhoto?.url,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = Modifier
                            .shadow(elevation = 4.dp, shape = CircleShape)
                            .size(40.dp)
                            .clip(CircleShape)
                            .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                            .clickableNoRipple(onMoveProfileTab),
                    loading = { },
                    error = {
                        ChatErrorProfileImage(
                            gender = member?.gender
                        )
                    },
                    contentScale = ContentScale.Crop
                )

                // This 9dp gap between the avatar and the text column matches the cancel receiver.
                Spacer(modifier = Modifier.width(9.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A missing member gives an empty nickname, so the header is blank and the
                    // request text is formatted with an empty name.
                    val nickName = member?.nickName ?: ""
                    // The header uses the Basic weight, while the cancel receiver's header uses
                    // Medium. The text is the same nickName that is formatted into the bubble
                    // below.
                    HoneyText(
                        text = nickName,
                        color = HoneyColors.color47,
                        fontSize = 13.dp,
                        fontWeight = HoneyFontWeight.Basic
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // This full-width row is where the bubble's weight applies. The unweighted
                    // spacer and date column are measured first, and the bubble gets what width is
                    // left.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f, fill = false) caps the bubble at the remaining width without
                        // stretching it. For example, in a 300dp row with a 50dp date column, the
                        // bubble may grow to 244dp (300 − 6 − 50) but stays narrower for a short
                        // message. The tap handler comes after both paddings, so only the inner
                        // content area responds.
                        Row(
                            modifier = Modifier
                                    .weight(1f, fill = false)
                                    .background(HoneyColors.color19, shape)
                                    .padding(
                                        vertical = 8.dp
                                    )
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp
                                    )
                                    .clickableNoRipple {
                                onVideoChatRequest()
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The string resource takes nickName as its format argument, so an
                            // empty name still yields the surrounding text. weight(1f, fill =
                            // false) lets this label take only the width left after the icon, so a
                            // long name wraps instead of pushing the icon out of the bubble.
                            HoneyText(
                                text = stringResource(
                                    StringIds.receiverChatRequestText,
                                    nickName
                                ),
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .weight(1f, fill = false),
                                color = HoneyColors.color13,
                                fontSize = 15.dp,
                                fontWeight = HoneyFontWeight.Basic,
                            )
                            // The icon is passed with no modifier, so it keeps the painter's
                            // intrinsic size and always stays at the bubble's end.
                            Image(
                                painterResource(DrawableIds.videoChatIcon),
                                "video chat"
                            )
                        }
                        // A 6dp gap separates the bubble from the read state column; the sent
                        // layout uses the same gap.
                        Spacer(modifier = Modifier.width(6.dp))
                        // Aligned to the bottom of the row, so the unread mark and date sit level
                        // with the bubble's lower edge.
                        Column(
                            modifier = Modifier.align(Alignment.Bottom),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The unread mark shows only while isRead is false and is stacked
                            // above the date.
                            if (!messageRoomItem.isRead) {
                                ChatNoReadText()
                            }
                            // The date is shown below the optional unread mark. Its Basic weight
                            // matches the header, unlike the Medium weight used in the cancel
                            // bubbles.
                            HoneyText(
                                text = messageRoomItem.formatChatDate,
                                color = HoneyColors.color12,
                                fontSize = 12.dp,
                                fontWeight = HoneyFontWeight.Basic
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sent video chat request, with read state and time on the left and then the bubble pushed to the
 * row's end. member is read only for its nickname, which is formatted into the sent request text;
 * a null member formats an empty name.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoChatRequestSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    member: MemberModel?,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onDeleteSendMessage: (deleteMsgNo: Int) -> Unit,
) {
    // Deleted sent messages use the shared deleted-sender view, so neither the long-press delete
    // nor the video chat tap is offered for them.
    if (messageRoomItem.isDelete) {
        ChatDeletedSender(messageRoomItem = messageRoomItem, shape = shape)
    } else {
        HoneyTheme.NoRippleTheme {
            // fillMaxWidth with Arrangement.End pushes the date column and bubble to the right
            // edge for sent messages; the receiver row instead wraps its content and starts at the
            // left.
            Row(
                modifier = modifier
                    .padding(
                        start = 13.dp,
                        top = 16.dp,
                        end = 8.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // End alignment keeps the unread mark and date against the bubble. Bottom
                // alignment sets them level with its lower edge.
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
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Basic
                    )
                }
                // This 6dp gap separates the date column from the bubble, as in the received
                // layout.
                Spacer(modifier = Modifier.width(6.dp))
                // Nested inside the outer NoRippleTheme, so the bubble's long-press and tap
                // feedback also runs without a ripple.
                HoneyTheme.NoRippleTheme {
                    // The nickname is read inside the nested theme only because the bubble text is
                    // its sole use. A null member or nickname becomes an empty string.
                    val nickName = member?.nickName ?: ""
                    // The long press passes msgNo to onDeleteSendMessage and the tap calls
                    // onVideoChatRequest; the order of the two named arguments does not matter.
                    // The end padding is 24dp here against 16dp at the start, the same as the sent
                    // cancel bubble.
                    Row(
                        modifier = Modifier
                            .background(HoneyColors.color45, shape)
                            .padding(
                                vertical = 8.dp
                            )
                            .padding(
                                start = 16.dp,
                                end = 24.dp
                            )
                            .combinedClickable(
                                onLongClick = {
                                    onDeleteSendMessage(messageRoomItem.msgNo)
                                },
                                onClick = { onVideoChatRequest() }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The sent icon comes first and has no size modifier, so the label after
                        // it takes the rest of the bubble.
                        Image(
                            painterResource(DrawableIds.videoChatIconSent),
                            "video chat"
                        )
                        // The padding sits at the start here because the icon comes before the
                        // text in the sent bubble, the reverse of the received layout.
                        HoneyText(
                            text = stringResource(StringIds.senderChatRequestText, nickName),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f, fill = false),
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Basic,
                        )
                    }
                }
            }
        }
    }
}
