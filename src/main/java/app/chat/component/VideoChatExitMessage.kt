/*
 * Draws the chat entry for a video-chat-ended message in two mirrored forms: one for a message
 * received from another member and one for a message the current user sent. Each composable first
 * checks messageRoomItem.isDelete and, if it is set, hands off to a deleted-message composable
 * instead of drawing a bubble. Otherwise it lays out a Row with a bubble holding the
 * video_chat_exit text and msgEtc.totalTime, next to a column with the unread marker and
 * formatChatDate. Tapping either bubble calls onVideoChatRequest. The receiver also sends avatar
 * taps to onMoveProfileTab, and the sender sends long presses to onDeleteSendMessage.
 */
@file:JvmName("VideoChatExitMessage")

package app.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.BorderStroke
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

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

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

/**
 * Receiver layout, left to right: avatar, then nickname over the bubble, then the read state and
 * time. All data comes from parameters. member may be null, and then the image model is null, the
 * nickname is blank and the error slot gets a null gender.
 */
@Composable
fun VideoChatExitReceiver(modifier: Modifier = Modifier,
                          messageRoomItem: MessageChatItemModel,
                          member: MemberModel?,
                          imageLoader: ImageLoader,
                          shape: Shape,
                          onVideoChatRequest: () -> Unit,
                          onMoveProfileTab: () -> Unit
) {
    // A deleted message replaces the whole layout, so neither bubble handler is attached. Only
    // onMoveProfileTab is passed on, along with the member, image loader and shape.
    if(messageRoomItem.isDelete){
        ChatDeletedReceiver(member = member,
            imageLoader = imageLoader,
            messageRoomItem = messageRoomItem,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab,
        )
    }else{
        HoneyTheme.NoRippleTheme {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = 13.dp, top = 16.dp, end = 19.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Modifier order matters here: shadow comes before clip so the circular shadow is
                // not cut away, and border comes after clip so the ring is drawn on the circle's
                // edge. clickableNoRipple comes after size, so the 40dp avatar is what reacts to
                // taps.
                SubcomposeAsyncImage(
                    model = member?.mediaFirstPhoto?.url,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .shadow(elevation = 4.dp, shape = CircleShape)
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(BorderStroke(1.dp, color = HoneyColors.color17), CircleShape)
                        .clickableNoRipple(onMoveProfileTab),
                    loading = {
                        ImageLoadingAnimation()
                    },
                    error = {
                        ChatErrorProfileImage(member?.gender)
                    },
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(9.dp))
                // weight(1f, fill = false) lets this column shrink to its content, but never wider
                // than the space left after the avatar, spacers and date column. A long nickname
                // or duration then wraps instead of pushing the time off screen.
                Column(modifier = Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    HoneyText(
                        text = member?.nickName ?: "",
                        color = HoneyColors.color10,
                        fontSize = 13.dp,
                        fontWeight = HoneyFontWeight.Body
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // The outer row fills the width, while the bubble's own fill = false weight
                    // makes it hug its text up to that width.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The bubble background is applied before the paddings, so the shaped
                        // colour also covers the 8dp and 16dp padding around the text.
                        Row(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .background(HoneyColors.color33, shape)
                                .padding(vertical = 8.dp)
                                .padding(start = 16.dp, end = 16.dp)
                                .singleClick(onClick = { onVideoChatRequest() }),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Column(
                                modifier = Modifier.padding(end = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The period is added in code, so the string resource itself has
                                // no trailing period.
                                HoneyText(
                                    text = stringResource(id = StringIds.video_chat_exit) + ".",
                                    color = HoneyColors.color17,
                                    fontSize = 15.dp,
                                    fontWeight = HoneyFontWeight.Body
                                )
                                // The duration is shown exactly as stored. A null msgEtc or a null
                                // totalTime leaves an empty line, and the bubble keeps its height.
                                HoneyText(
                                    text = messageRoomItem.msgEtc?.totalTime ?: "",
                                    color = HoneyColors.color10,
                                )
                            }

                            Image(
                                painterResource(DrawableIds.ic_video_chat_receiver),
                                contentDescription = "video chat",
                            )
                        }
                    }
                }
                // The 6dp gap and the bottom-aligned column keep the time level with the lower
                // edge of the bubble, even when the avatar and nickname make the row taller.
                Spacer(modifier = Modifier.width(6.dp))
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unread marker is shown only while isRead is false, stacked above the
                    // time.
                    if (!messageRoomItem.isRead) ChatNoReadText()
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color19,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Body,
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is needed because combinedClickable is marked with ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoChatExitSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    onVideoChatRequest: () -> Unit,
    onDeleteSendMessage: (Int) -> Unit
) {

    // The deleted form gets only the item and the shape, so a deleted entry neither starts a video
    // chat nor offers long-press deletion.
    if(messageRoomItem.isDelete){
        ChatDeletedSender(messageRoomItem = messageRoomItem,
            shape = shape
        )
    }else{
        HoneyTheme.NoRippleTheme {
            // Arrangement.End pushes the date column and the bubble to the right edge. The 8dp end
            // padding is narrower than the receiver's 19dp because there is no avatar on this
            // side.
            Row(
                modifier = modifier
                    .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The date column is placed before the bubble so it sits to the bubble's left, the
                // mirror of the receiver. End alignment keeps the marker and time flush against
                // the bubble.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    if (!messageRoomItem.isRead) ChatNoReadText()
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color19,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Body,
                    )
                }

                Spacer(modifier = Modifier.width(6.dp))


                HoneyTheme.NoRippleTheme {
                    // The end padding is 24dp, against 16dp on the receiver. A tap calls
                    // onVideoChatRequest, and a long press passes messageRoomItem.msgNo to the
                    // caller.
                    Row(modifier = Modifier
                        .background(HoneyColors.color45, shape)
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, end = 24.dp)
                        .combinedClickable(
                            // a long press deletes the sent message
                            onLongClick = {
                                onDeleteSendMessage(messageRoomItem.msgNo)
                            },
                            onClick = { onVideoChatRequest() }
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // The icon comes before the text here, while the receiver puts it after.
                        // The text column gets start padding instead of end padding to keep the
                        // 8dp gap on the icon side.
                        Image(
                            painterResource(DrawableIds.ic_video_chat_sender),
                            contentDescription = "video chat",
                        )
                        Column(
                            modifier = Modifier.padding(start = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            HoneyText(
                                text = stringResource(id = StringIds.video_chat_exit) + ".",
                                color = HoneyColors.color17,
                                fontSize = 15.dp,
                                fontWeight = HoneyFontWeight.Body
                            )
                            // The same null handling as the receiver applies: a missing msgEtc or
                            // totalTime shows as blank text.
                            HoneyText(
                                text = messageRoomItem.msgEtc?.totalTime ?: "",
                                color = HoneyColors.color10,
                            )
                        }
                    }
                }
            }
        }
    }
}
