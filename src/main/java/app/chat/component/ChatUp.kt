/*
 * Draws an up message, a bubble holding only the upIcon image instead of text, in a receiver form
 * and a sender form. The rows follow the text-bubble layout. The receiver has avatar, nickname and
 * bubble at the start, with the unread marker and time to the bubble's right. The sender has
 * marker and time before a bubble pushed to the end edge. There is no translation line, and the
 * sender bubble takes no click handler. Both read only isRead and formatChatDate from the item.
 */
package app.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.res.DrawableIds
import app.ui.util.clickableNoRipple
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Avatar taps go to onMoveProfileTab through clickableNoRipple. A null member gives a null image
 * model, so the error slot shows the gender icon, and the nickname becomes an empty string.
 */
@Composable
fun ChatUpReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, top = 16.dp, end = 19.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The shadow comes first and does not clip, so it is drawn around the 40dp circle.
        // Clipping is left to the later clip, which then applies to the image, the border and the
        // click area.
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = false
                )
                .size(40.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                .clickableNoRipple(onMoveProfileTab),
            loading = {
                ImageLoadingAnimation()
            },
            error = {
                // Without a loaded photo, the member's gender icon is shown instead
                ChatErrorProfileImage(
                    gender = member?.gender
                )
            },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(9.dp))
        // Unlike the text receiver, neither the inner row nor the bubble here takes extra width.
        // The bubble is the icon's size plus 16 + 24 = 40dp across and 8 + 8 = 16dp down.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HoneyText(
                text = member?.nickName ?: "",
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Base
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Background is set before padding, so the coloured shape covers the padding too
                // and the icon sits centred inside it.
                Box (
                    modifier = Modifier.background(
                        color = HoneyColors.color19,
                        shape = shape
                    ).padding(vertical = 8.dp).padding(start = 16.dp, end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(DrawableIds.upIcon), contentDescription = "up"
                    )
                }
                Spacer(
                    modifier = Modifier.width(6.dp)
                )
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (messageRoomItem.isRead.not()) ChatNoReadText()
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Base
                    )
                }
            }
        }
    }

}

/**
 * Sender form: it takes no member, avatar or callbacks, so tapping or long-pressing this bubble
 * does nothing here.
 */
@Composable
fun ChatUpSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape
) {
    // Padding comes before fillMaxWidth, so the row fills the width left inside the 13dp and 8dp
    // insets. End arrangement then pushes the meta column and the bubble to the right.
    Row(
        modifier = modifier
            .padding(start = 13.dp, top = 16.dp, end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            if (messageRoomItem.isRead.not()) ChatNoReadText()
            HoneyText(
                text = messageRoomItem.formatChatDate,
                color = HoneyColors.color12,
                fontSize = 12.dp,
                fontWeight = HoneyFontWeight.Base
            )
        }

        Spacer(
            modifier = Modifier.width(6.dp)
        )

        // Same sizing as the receiver bubble; only the background colour differs, color45 instead
        // of color19.
        Box (
            modifier = Modifier.background(
                color = HoneyColors.color45,
                shape = shape
            ).padding(vertical = 8.dp).padding(start = 16.dp, end = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(DrawableIds.upIcon), contentDescription = "up"
            )
        }
    }
}
