/*
 * Draws the placeholder bubble for an expired message, in a sender variant and a receiver variant.
 * Both show a fixed icon and string in place of the message content. From the message item they
 * read only isRead and formatChatDate. The caller supplies the bubble shape, so both variants can
 * match the corners of the other bubbles. The receiver variant also shows the other member's
 * avatar and nickname, loads the avatar through the given ImageLoader, and calls onMoveProfileTab
 * when the avatar is tapped.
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
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import app.res.DrawableIds
import app.res.StringIds
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Right-side layout: with Arrangement.End, the date column comes first, so it sits to the left of
 * the bubble and the pair hugs the end edge.
 */
@Composable
fun ChatDeletedSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
) {
    // Sender Layout
    Row(
        modifier = modifier.padding(start = 13.dp, top = 16.dp, end = 8.dp, bottom = 0.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {

        // The row aligns children to Top, but this column overrides that to Bottom, so the date
        // lines up with the bubble's lower edge even when the unread marker adds height.
        Column(
            modifier = Modifier.align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // The unread marker stacks above the date only while the message is unread, so a read
            // message shows the date alone.
            if (!messageRoomItem.isRead) {
                ChatNoReadText()
            }

            HoneyText(
                text = messageRoomItem.formatChatDate,
                color = HoneyColors.color12,
                fontSize = 12.dp,
                fontWeight = HoneyFontWeight.Regular,
            )
        }

        // The 6dp gap here matches the gap on the receiver side, so both variants space the date
        // the same way.
        Spacer(modifier = Modifier.width(6.dp))

        // The background is applied before both paddings, so the coloured shape includes them. The
        // content gets 8dp above and below, 16dp at the start and 24dp at the end, making the
        // bubble 40dp wider than its icon and text.
        Box(
            modifier = Modifier
                .background(HoneyColors.color45, shape)
                .padding(vertical = 8.dp)
                .padding(start = 16.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
            contentAlignment = Alignment.Center

        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon sits flush at the start, and the text adds its own 2dp start padding,
                // which is the only gap between them.
                Image(
                    painter = painterResource(id = DrawableIds.expiredSender),
                    contentDescription = "expired"
                )

                HoneyText(
                    text = stringResource(id = StringIds.expiredMessage),
                    color = HoneyColors.color13,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Regular,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}


/**
 * Left-side layout: avatar, then a column with the nickname above a row of bubble and date. member
 * may be null, and the avatar and name then degrade as described below.
 */
@Composable
fun ChatDeletedReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
) {
    // The caller's modifier is applied first, so whatever it sets wraps the fixed full width and
    // padding added here.
    val rowModifier = modifier
        .fillMaxWidth()
        .padding(start = 13.dp, top = 16.dp, end = 19.dp, bottom = 0.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null member or a missing first photo gives a null model. loading is empty, so nothing
        // shows until the image or the gender fallback appears. The shadow comes before the clip,
        // so the shadow is not cut off. The border after the clip draws on the 40dp circle, and
        // the tap target is that same circle.
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(4.dp, CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, HoneyColors.color17), shape = CircleShape)
                .clickableNoRipple(onMoveProfileTab),
            loading = {},
            // Falls back to the gender icon when the photo can't be loaded
            error = {
                ChatErrorProfileImage(gender = member?.gender)
            },
            contentScale = ContentScale.Crop
        )


        // The 9dp gap separates the avatar from the name and bubble column.
        Spacer(modifier = Modifier.width(9.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // With no member the name text is empty but still laid out, so the bubble keeps its
            // 4dp offset below it.
            val nickName = member?.nickName ?: ""
            HoneyText(
                text = nickName,
                color = HoneyColors.color13,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Regular,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // CenterParagraph Layout
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This uses the same shape and padding as the sender bubble, but with the
                // receiver's colour and icon and the text colours swapped.
                Box(
                    modifier = Modifier
                        .background(HoneyColors.color19, shape)
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
                    contentAlignment = Alignment.Center

                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = DrawableIds.expiredReceiver),
                            contentDescription = "expired"
                        )

                        HoneyText(
                            text = stringResource(id = StringIds.expiredMessage),
                            color = HoneyColors.color12,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Regular,
                            modifier = Modifier.padding(start = 2.dp)
                        )

                    }
                }

                // The date comes after the bubble here, mirroring the sender side, where it
                // precedes it.
                Spacer(modifier = Modifier.width(6.dp))

                // This is Bottom-aligned like the sender's date column but Start-aligned, so the
                // marker and date hug the bubble's end edge.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // As on the sender side, the marker appears only for an unread message.
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }

                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Regular,
                    )
                }
            }
        }
    }
}
