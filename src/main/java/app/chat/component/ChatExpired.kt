/*
 * Draws a chat message whose content has expired, in place of its body. One variant is for a
 * message from the other member and shows an avatar and nickname; the other is for the user's own
 * message. Neither reads the message text: both show a fixed expired icon and the chatExpired
 * string, and take only isRead and formatChatDate from the item. Bubble corners come from the
 * caller's shape, and only the receiver's avatar reacts to taps.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import app.ui.util.clickableNoRipple
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Incoming expired message: the avatar is on the left, then a column with the nickname and a row
 * holding the bubble and its time or read status. The shape is passed in by the caller so grouped
 * messages can vary their corners.
 */
@Composable
fun ChatExpiredReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
) {
    // Two safe calls: a null member and a member with no first photo both give a null thumbnail.
    val thumbnail = member?.mediaFirstPhoto?.url
    // An absent member falls back to an empty nickname, so the name line still takes up its row
    // and the bubble does not shift upward.
    val nickName = member?.nickName ?: ""
    // The 13dp start padding, 40dp avatar and 9dp spacer put the nickname and bubble 62dp from the
    // start edge. The 19dp end padding keeps a long bubble off the far edge, and Top alignment
    // keeps the avatar at the top of a tall row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 13.dp,
                top = 16.dp,
                end = 19.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The avatar's click handler is applied to this modifier chain, so tapping the 40dp circle
        // opens the profile tab; when there is no member or no photo URL the model is null and the
        // error slot shows a gender icon instead.
        SubcomposeAsyncImage(
            model = thumbnail,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                    .shadow(4.dp, CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(
                        border = BorderStroke(
                            1.dp,
                            HoneyColors.color17
                        ),
                        shape = CircleShape
                    ).clickableNoRipple(onMoveProfileTab),
            loading = { Box(modifier = Modifier.fillMaxSize()) },
            error = { ChatErrorProfileImage(gender = member?.gender) },
            contentScale = ContentScale.Crop
        )
        // The 9dp gap separates the 40dp avatar from the name and bubble column.
        Spacer(modifier = Modifier.width(9.dp))
        // The column has no width of its own, so the Row measures it with the width left after the
        // avatar and spacer, and the bubble can grow up to that width.
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The nickname is 13dp in color10 above the bubble; ChatNewPhotoReceiver draws its
            // name in color47.
            HoneyText(
                text = nickName,
                color = HoneyColors.color10,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Regular
            )
            // There is 4dp between name and bubble here, while ChatNewPhotoReceiver uses 6dp for
            // the same gap.
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The padding is asymmetric, with 16dp at the start and 24dp at the end, and it is
                // applied after background, so the bubble colour fills the padded area too.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(
                            color = HoneyColors.color33,
                            shape = shape
                        )
                        .padding(
                            start = 16.dp,
                            end = 24.dp,
                            top = 8.dp,
                            bottom = 8.dp
                        )
                ) {
                    // The icon and the expired string are centred on each other vertically, and
                    // the 2dp start padding on the text is the only gap between them.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each direction draws its own icon: expiredReceiver here and
                        // expiredSender in ChatExpiredSender.
                        Image(
                            painter = painterResource(
                                id = DrawableIds.expiredReceiver
                            ),
                            contentDescription = "expired"
                        )
                        // The text is the fixed chatExpired string, so the bubble's width depends
                        // on the current translation and not on the message; its color19 matches
                        // the time beside it.
                        HoneyText(
                            text = stringResource(id = StringIds.chatExpired),
                            color = HoneyColors.color19,
                            fontSize = 15.dp,
                            modifier = Modifier.padding(start = 2.dp),
                            fontWeight = HoneyFontWeight.Regular
                        )
                    }
                }
                // The same 6dp gap separates bubble and time in ChatExpiredSender, on the other
                // side of its bubble.
                Spacer(modifier = Modifier.width(6.dp))
                // This column is aligned to the bottom of the row, so the time and read marker
                // line up with the bubble's lower edge rather than its top.
                Column (
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unread marker sits above the time only while the item is unread; once
                    // isRead turns true it disappears and the time alone remains.
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }

                    // formatChatDate is shown exactly as the item holds it; no time formatting
                    // happens here.
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color19,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Regular
                    )
                }
            }
        }

    }
}

/**
 * Outgoing expired message: it mirrors the receiver but has no avatar or nickname. The time column
 * comes before the bubble, and Arrangement.End pushes both to the right.
 */
@Composable
fun ChatExpiredSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
) {
    // Here padding comes before fillMaxWidth, whereas the receiver uses the reverse order; in both
    // cases the row fills the width left after the padding.
    Row(
        modifier = modifier
            .padding(
                start = 13.dp,
                end = 8.dp,
                top = 16.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The column uses End alignment so the unread marker and the time hug the bubble side.
        Column (
            modifier = Modifier.align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            if (!messageRoomItem.isRead) {
                ChatNoReadText()
            }
            // The time keeps color19 in both directions; only the bubble colour and the expired
            // text colour change.
            HoneyText(
                text = messageRoomItem.formatChatDate,
                color = HoneyColors.color19,
                fontSize = 12.dp,
                fontWeight = HoneyFontWeight.Regular
            )
        }

        Spacer(modifier = Modifier.width(6.dp))
        // The sender bubble uses a different background and text colour from the receiver bubble,
        // so the two directions can be told apart.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .background(
                    color = HoneyColors.color45,
                    shape = shape
                )
                .padding(
                    start = 16.dp,
                    end = 24.dp,
                    top = 8.dp,
                    bottom = 8.dp
                )
        ) {
            // This is the same icon-then-text row as in the receiver bubble, with expiredSender
            // and text colour color10 in place of expiredReceiver and color19.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = DrawableIds.expiredSender
                    ),
                    contentDescription = "expired"
                )
                // color10 here is the same colour the receiver uses for the nickname.
                HoneyText(
                    text = stringResource(id = StringIds.chatExpired),
                    color = HoneyColors.color10,
                    fontSize = 15.dp,
                    modifier = Modifier.padding(start = 2.dp),
                    fontWeight = HoneyFontWeight.Regular
                )
            }
        }
    }
}
