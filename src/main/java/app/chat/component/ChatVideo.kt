/*
 * Draws video chat messages as bubbles for the incoming and outgoing sides. Each public composable
 * first checks isDelete and hands deleted messages to the shared deleted-message composables.
 * Otherwise it lays out the unread marker and timestamp beside the private VideoContainer, which
 * stacks the thumbnail, a color82 overlay, a play icon and the play time. The sender side also has
 * an isLoading state: it draws a photo, the icon and a spinner, and accepts no clicks. Every
 * non-deleted path force-unwraps msgEtc, so it must be non-null there or rendering throws.
 */
package app.chat.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.res.DrawableIds
import app.ui.util.clickableNoRipple
import androidx.compose.material.CircularProgressIndicator

/**
 * Incoming video row: an avatar, then a column with the nickname above the bubble and its read and
 * time labels. A null model still renders, with a null image URL and an empty nickname.
 */
@Composable
fun ChatVideoReceiver(
    modifier: Modifier = Modifier,
    model: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
    onClickVideo: (MessageChatEtcModel) -> Unit
) {
    // Deleted messages keep the avatar and profile callback, so the sender stays identifiable
    // after deletion.
    if(messageRoomItem.isDelete){
        ChatDeletedReceiver(member = model, messageRoomItem=messageRoomItem, imageLoader=imageLoader, shape=shape, onMoveProfileTab=onMoveProfileTab)
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Null when either the member or its first photo is missing. The load then fails, and
            // the error slot shows ChatErrorProfileImage chosen by the member's gender, which may
            // also be null.
            val thumbUrl = model?.mediaFirstPhoto?.url
            // Modifier order matters here. The shadow comes before clip so it is drawn outside the
            // circle, and the border comes after clip so it traces the clipped edge. Tapping the
            // avatar calls onMoveProfileTab.
            SubcomposeAsyncImage(
                model = thumbUrl,
                modifier = Modifier
                    .shadow(elevation = 4.dp, shape = CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                    .clickableNoRipple(onClick = onMoveProfileTab),
                contentDescription = "thumbnail",
                loading = ChatTextComposables.loadingContent,
                error = { ChatErrorProfileImage(model?.gender) },
                imageLoader = imageLoader,
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(9.dp))
            Column {
                val nickName = model?.nickName ?: ""
                HoneyText(
                    text = nickName,
                    fontSize = 13.dp,
                    color = HoneyColors.color47,
                    fontWeight = HoneyFontWeight.Primary
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // No onLongClick is passed, so the default no-op applies and a received video
                    // cannot trigger deletion.
                    VideoContainer(
                        messageRoomItem = messageRoomItem,
                        onClick = { onClickVideo(messageRoomItem.msgEtc!!) },
                        imageLoader = imageLoader
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Aligning to Bottom pins the unread marker and timestamp to the lower edge of
                    // the 140dp bubble rather than its top.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier.align(Alignment.Bottom),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The unread marker appears only while isRead is false, so the time is the
                        // only label once the message is read.
                        if (!messageRoomItem.isRead) {
                            ChatNoReadText()
                        }
                        HoneyText(
                            text = messageRoomItem.formatChatDate,
                            fontSize = 12.dp,
                            color = HoneyColors.color12,
                            fontWeight = HoneyFontWeight.Primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Outgoing video row, mirrored from the receiver: the labels sit on the left and the bubble at the
 * end, with no avatar or nickname.
 */
@Composable
fun ChatVideoSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onDeleteSendMessage: (Int) -> Unit,
    onClickVideo: (MessageChatEtcModel) -> Unit
) {
    if(messageRoomItem.isDelete){
        ChatDeletedSender(messageRoomItem=messageRoomItem, shape=shape)
    } else {
        // While isLoading is true, the three layers in this Box are each 140dp square and
        // centered-end, so they overlap. Later children draw over earlier ones: first the photo,
        // then the icon, then the color82 box with the spinner. None is clickable in this state.
        if(messageRoomItem.isLoading){
            Box(
                modifier = modifier
                    .padding(start = 0.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Uses msgEtc.photoUrl, not mediaThumbUrl as the finished bubble does.
                SubcomposeAsyncImage(
                    model = messageRoomItem.msgEtc!!.photoUrl,
                    modifier =
                        Modifier
                            .width(140.dp)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp)),
                    contentDescription = "photo",
                    imageLoader = imageLoader,
                    contentScale = ContentScale.Crop,
                )
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(DrawableIds.videoIcon),
                        contentDescription = "videoIcon"
                    )
                }
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .background(HoneyColors.color82, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
        }else {
            // Arrangement.End pushes the labels and bubble to the right edge, with 12dp end
            // padding.
            Row(
                modifier = modifier
                    .padding(start = 0.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.align(Alignment.Bottom),
                    horizontalAlignment = Alignment.End
                ) {
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        fontSize = 12.dp,
                        color = HoneyColors.color12,
                        fontWeight = HoneyFontWeight.Primary
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // A long press reports msgNo to onDeleteSendMessage. A tap on the play icon hands
                // the whole msgEtc to onClickVideo.
                VideoContainer(
                    messageRoomItem = messageRoomItem,
                    onClick = { onClickVideo(messageRoomItem.msgEtc!!) },
                    onLongClick = { onDeleteSendMessage(messageRoomItem.msgNo) },
                    imageLoader = imageLoader
                )
            }
        }
    }
}

/**
 * Fixed 140dp square bubble clipped to 8dp corners. Taps reach onClick only through the play icon,
 * while long presses work on both the box and the icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VideoContainer(modifier: Modifier=Modifier, messageRoomItem: MessageChatItemModel, imageLoader: ImageLoader, onClick: () -> Unit, onLongClick: () -> Unit = {} ) {
    NoRippleTheme {
        Box(
            modifier = modifier
                .size(140.dp)
                .clip(RoundedCornerShape(8.dp))
                .combinedClickable(onClick = {}, onLongClick = onLongClick),
            contentAlignment = Alignment.TopStart
        ) {
            // The !! throws if msgEtc is null, so callers must only route messages that carry
            // video data here.
            val messageEtc = messageRoomItem.msgEtc!!
            SubcomposeAsyncImage(
                model = messageEtc.mediaThumbUrl,
                modifier = Modifier.fillMaxSize(),
                contentDescription = "videoThumb",
                imageLoader = imageLoader,
                contentScale = ContentScale.Crop,
            )
            // Fills the whole box on top of the thumbnail, tinting it with color82 and centering
            // the icon and play time.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(HoneyColors.color82),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = DrawableIds.videoIcon),
                    contentDescription = "videoIcon",
                    modifier = Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)
                )
                Spacer(modifier = Modifier.height(3.dp))
                // A null mediaPlayTime shows the literal "no" instead of a duration.
                HoneyText(text = messageRoomItem.msgEtc!!.mediaPlayTime ?: "no", fontSize = 14.dp, color = HoneyColors.color6)
            }
        }
    }
}
