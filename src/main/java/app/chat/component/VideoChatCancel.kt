/*
 * Draws the chat bubbles for a cancelled video chat, in one form for a message the other side sent
 * and one for the user's own. Both check isDelete first and hand off to the shared deleted views.
 * Otherwise they lay out a no-ripple row from the model's isRead and formatChatDate, and a tap on
 * the bubble calls onVideoChatRequest. The received form also loads the member's first photo
 * through the given Coil ImageLoader and opens the profile when the avatar is tapped. The sent
 * form adds a long press that passes msgNo to onDeleteSendMessage. The caller supplies the bubble
 * shape, so corner styling is decided outside these functions.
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
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import app.theme.HoneyTheme
import androidx.compose.foundation.clickable
import app.ui.util.clickableNoRipple
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Incoming "video chat cancelled" message: avatar and nickname on the left, then a tappable bubble
 * that requests a new video chat, with read state and time to its right. A null member still
 * renders, with no photo and an empty nickname.
 */
@Composable
fun VideoChatCancelReceiver(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    member: MemberModel?,
    imageLoader: ImageLoader,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onMoveProfileTab: () -> Unit,
) {
    // A deleted message renders the shared deleted placeholder instead of the cancel bubble and
    // stops here, so none of the layout below is composed for it.
    if (messageRoomItem.isDelete) {
        ChatDeletedReceiver(
            member = member,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab,
        )
        return
    }

    // Everything below sits inside NoRippleTheme, so the avatar's clickableNoRipple and the
    // bubble's plain clickable both run without ripple feedback.
    HoneyTheme.NoRippleTheme {
        // The caller's modifier comes first and then gets full width. The 13dp start and 19dp end
        // insets leave the inner column whatever is left after the 40dp avatar and the 9dp gap.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 13.dp, top = 16.dp, end = 19.dp)
        ) {
            // Tapping the avatar opens the profile tab; shadow is applied before clip so it is
            // drawn outside the circle rather than clipped away.
            SubcomposeAsyncImage(
                model = member?.mediaFirstPhoto?.url,
                contentDescription = "thumbnail",
                imageLoader = imageLoader,
                modifier = Modifier
                    .shadow(4.dp, shape = CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(
                        border = BorderStroke(1.dp, HoneyColors.color17),
                        shape = CircleShape
                    )
                    .clickableNoRipple(onClick = onMoveProfileTab)
                ,
                loading = ChatTextComposables.loadingContent,
                error = {
                    ChatErrorProfileImage(member?.gender)
                },
                contentScale = ContentScale.Crop
            )
            // This 9dp gap between the avatar and the text column matches the request receiver, so
            // both kinds of received message line up.
            Spacer(modifier = Modifier.width(9.dp))
            Column {
                // A null member gives an empty string here. The header text is then blank, while
                // the 4dp spacer below still separates it from the bubble.
                HoneyText(
                    text = member?.nickName ?: "",
                    color = HoneyColors.color47,
                    fontSize = 13.dp,
                    fontWeight = HoneyFontWeight.Medium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This full-width row holds the bubble and then the read state and time column.
                // Neither child has a weight, so each is measured at its own size from the start.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The background is drawn before both paddings, so it fills the whole padded
                    // bubble. Because clickable comes after them, only the area inside the padding
                    // (the label and icon) reacts to taps. Received cancels take only a tap, not a
                    // long press, so they cannot be deleted from here.
                    Row(
                        modifier = Modifier
                            .background(color = HoneyColors.color19, shape = shape)
                            .padding(vertical = 8.dp)
                            .padding(start = 16.dp, end = 16.dp)
                            .clickable(onClick = { onVideoChatRequest() }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label is a fixed string resource with no format argument. Unlike the
                        // request bubble, the member's nickname does not appear in it.
                        HoneyText(
                            text = stringResource(StringIds.videoChatCancel),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .weight(1f, false),
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Medium
                        )
                        // The icon has a fixed 36dp size, so its box stays the same whatever the
                        // drawable's own dimensions are.
                        Image(
                            painterResource(DrawableIds.videoChatIcon),
                            contentDescription = "video chat",
                            modifier = Modifier.size(36.dp)
                        )
                        // With weight(1f, false) on both the label and this spacer, the label can
                        // shrink to fit when space is short instead of pushing the icon out of the
                        // bubble, and neither fills spare width when there is room.
                        Spacer(modifier = Modifier.weight(1f, false))
                    }
                    // This 6dp gap separates the bubble from the read state and time column, on
                    // both the received and sent sides.
                    Spacer(modifier = Modifier.width(6.dp))
                    // Aligned to the bottom so the unread marker and time sit level with the
                    // bubble's lower edge.
                    Column(modifier = Modifier.align(Alignment.Bottom)) {
                        // The unread marker shows only until the message is read; the time is
                        // always shown.
                        if (!messageRoomItem.isRead) {
                            ChatNoReadText()
                        }
                        // formatChatDate is shown exactly as the model provides it. No formatting
                        // happens here.
                        HoneyText(
                            text = messageRoomItem.formatChatDate,
                            color = HoneyColors.color12,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Outgoing "video chat cancelled" message: read state and time on the left, then the bubble pushed
 * to the end of the row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoChatCancelSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onDeleteSendMessage: (msgNo: Int) -> Unit,
) {
    // Deleted sent messages fall back to the sender placeholder, which takes no click handlers, so
    // tapping or long-pressing it does nothing.
    if (messageRoomItem.isDelete) {
        ChatDeletedSender(
            messageRoomItem = messageRoomItem,
            shape = shape
        )
        return
    }

    // The outer NoRippleTheme covers the read state and time column. The bubble gets its own
    // nested wrapper below.
    HoneyTheme.NoRippleTheme {
        // The padding comes before fillMaxWidth and Arrangement.End packs the children to the
        // right. The time column and bubble therefore end 8dp from the edge, compared with 19dp on
        // the received side.
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The column is aligned to the bottom of the row and its children to the end. The
            // unread mark and time hug the bubble's lower left corner, whichever of the two is
            // wider.
            Column(modifier = Modifier.align(Alignment.Bottom), horizontalAlignment = Alignment.End) {
                if (!messageRoomItem.isRead) {
                    ChatNoReadText()
                }
                HoneyText(
                    text = messageRoomItem.formatChatDate,
                    color = HoneyColors.color12,
                    fontSize = 12.dp,
                    fontWeight = HoneyFontWeight.Medium
                )
            }

            Spacer(modifier = Modifier.width(6.dp))
            // This nested NoRippleTheme repeats the outer one, so the bubble shows no ripple on
            // tap or long press.
            HoneyTheme.NoRippleTheme {
                // Taps call onVideoChatRequest and long presses pass msgNo to onDeleteSendMessage.
                // As in the received bubble, the handlers sit after the paddings, so the 16dp
                // start and 24dp end margins are drawn but do not take touches.
                Row(
                    modifier = Modifier
                        .background(color = HoneyColors.color45, shape = shape)
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, end = 24.dp)
                        .combinedClickable(
                            onClick = { onVideoChatRequest() },
                            onLongClick = {
                                onDeleteSendMessage(messageRoomItem.msgNo)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The sent icon has no size modifier, so it is drawn at the painter's
                    // intrinsic size rather than the 36dp used in the received bubble.
                    Image(painterResource(DrawableIds.videoChatIconSent), contentDescription = "video chat")
                    // The label follows the icon here, so its 8dp gap is start padding. The
                    // received bubble, which puts the icon last, uses end padding instead.
                    HoneyText(
                        text = stringResource(StringIds.videoChatCancel),
                        modifier = Modifier.padding(start = 8.dp),
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium
                    )
                }
            }
        }
    }
}
