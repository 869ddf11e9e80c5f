/*
 * Draws a chat row saying an admin removed the content, as two composables: the receiver's version
 * (left-aligned) and the sender's version (right-aligned). The receiver's version shows the
 * member's avatar and nickname, and both versions show the same 230dp notice bubble. The caller
 * supplies the bubble shape and the message item, whose read flag and formatted date feed the
 * timestamp column. Neither composable holds state; everything it shows comes from its parameters.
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
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.TextWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Receiver-side layout: avatar on the left, then a column with the nickname above the notice
 * bubble and its timestamp column. Every member field is read with safe calls, so a null member
 * still renders.
 */
@Composable
fun ChatAdminDeletedAboutMeReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
) {
    // Starts from fillMaxWidth before padding, so the padding is taken inside the full row width.
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(start = 13.dp, top = 16.dp, end = 19.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The shadow comes before clip, so it is drawn outside the circle rather than cut off by
        // it. The border is applied after clipping. The onMoveProfileTab callback goes to
        // clickableNoRipple on the avatar.
        SubcomposeAsyncImage(
            modifier = Modifier
                .shadow(4.dp, CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                .clickableNoRipple(onMoveProfileTab),
            model = member?.mediaFirstPhoto?.url,
            imageLoader = imageLoader,
            loading = { },
            contentScale = ContentScale.Crop,
            error = {
                ChatErrorProfileImage(member?.gender)
            },
            contentDescription = "thumbnail"
        )
        // This gap sits between the 40dp avatar and the text column.
        Spacer(modifier = Modifier.width(9.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HoneyText(
                text = member?.nickName ?: "",
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE
            )
            Spacer(Modifier.height(4.dp))
            // Holds the bubble and the timestamp column next to each other, with a 6dp gap between
            // them.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The background is painted before both paddings, so the padding falls inside the
                // coloured square. The two paddings add up: 16dp start plus 24dp end, and 8dp top
                // plus 8dp bottom. That leaves the content 190dp wide and 214dp tall inside the
                // 230dp square.
                Box(
                    modifier = Modifier
                        .size(230.dp)
                        .background(
                            HoneyColors.color19, shape
                        )
                        .padding(vertical = 8.dp, horizontal = 0.dp)
                        .padding(start = 16.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(DrawableIds.ic_deleted_content),
                            contentDescription = "deleted_content",
                        )
                        Spacer(Modifier.height(6.dp))
                        HoneyText(
                            text = stringResource(StringIds.admin_deleted_content),
                            color = HoneyColors.color10,
                            fontSize = 16.dp,
                            fontWeight = TextWeight.Medium.INSTANCE
                        )
                    }
                }
                Spacer(Modifier.width(6.dp))
                // Aligns to Alignment.Bottom, which overrides the row's Top alignment, so the
                // timestamp lines up with the bubble's lower edge.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unread marker is drawn only when isRead is false. For a read message the
                    // date stands alone.
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }

                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = TextWeight.Medium.INSTANCE
                    )
                }
            }
        }
    }
}

/**
 * Sender-side layout: no avatar or nickname. The timestamp column comes first and the bubble last,
 * so the bubble sits on the trailing side.
 */
@Composable
fun ChatAdminDeletedAboutMeSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
) {
    // Padding comes before fillMaxWidth here, so the row fills the width left after the padding.
    // Arrangement.End then pushes both children to the end.
    Row(
        modifier = modifier.padding(start = 13.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Bottom-aligned so the date lines up with the bottom of the 230dp bubble. End alignment
        // keeps the unread marker and the date flush against the bubble.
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
                fontWeight = TextWeight.Medium.INSTANCE
            )
        }
        Spacer(Modifier.width(6.dp))
        // Same geometry as the receiver's bubble. Only the background colour differs, which tells
        // the two sides apart.
        Box(
            modifier = Modifier.size(230.dp)
                .background(
                    HoneyColors.color45, shape
                )
                .padding(vertical = 8.dp, horizontal = 0.dp)
                .padding(start = 16.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(DrawableIds.ic_deleted_content),
                    contentDescription = "deleted_content",
                )
                Spacer(Modifier.height(6.dp))
                HoneyText(
                    text = stringResource(StringIds.admin_deleted_content),
                    color = HoneyColors.color10,
                    fontSize = 16.dp,
                    fontWeight = TextWeight.Medium.INSTANCE
                )
            }
        }
    }
}
