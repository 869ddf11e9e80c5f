/*
 * Renders GIF chat messages for both sides of a conversation. The receiver layout shows the other
 * member's avatar, nickname, the GIF, and an unread marker with the time. The sender layout puts
 * the time column to the left of a right-aligned GIF. Both branch first on the message's delete
 * flag and hand deleted messages to separate composables. For live messages, each
 * SubcomposeAsyncImage writes its load state into a remembered state holder. A derived boolean
 * then swaps the GIF's modifier, so size and click handlers attach only after a successful load.
 * The two helpers at the end supply the loading and error slots used by both layouts.
 */
package app.chat.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import androidx.compose.material.CircularProgressIndicator

/**
 * Draws an incoming GIF message. When model is null, the avatar request gets a null URL, the
 * nickname falls back to an empty string and the error avatar receives a null gender. Tapping the
 * avatar calls onMoveProfileTab, and tapping a loaded GIF passes the message's msgEtc to
 * showMediaDialog.
 */
@Composable
fun drawChatGifReceiver(
    modifier: Modifier = Modifier,
    model: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    showMediaDialog: (MessageChatEtcModel?) -> Unit,
    onMoveProfileTab: () -> Unit,
) {
    // Deleted messages skip all GIF state setup and image loading.
    if (messageRoomItem.isDelete) {
        ChatDeletedReceiver(modifier = Modifier, model, messageRoomItem, imageLoader, shape, onMoveProfileTab)
    } else {
        // This URL is the only request data for the GIF image in the inner row below.
        val imageUrl = messageRoomItem.msgEtc?.gifUrl
        // The GIF only becomes clickable once it has loaded successfully
        val gifDrawableState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
        // derivedStateOf notifies readers only when the boolean flips. For example, Empty to
        // Loading keeps it false, while Loading to Success turns it true and rebuilds gifModifier.
        val isDrawableExists = remember { derivedStateOf { gifDrawableState.value is AsyncImagePainter.State.Success } }
        // Before success the modifier only clips, so the placeholder slots keep their own sizes
        // (214 by 214 dp while loading, 214 by 135 dp on error) and taps do nothing. After success
        // the image is fixed at 214 dp wide, with its height left to the content.
        val gifModifier = when {
            isDrawableExists.value -> Modifier
                .width(214.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickableNoRipple {
                    showMediaDialog(messageRoomItem.msgEtc)
                }
            else -> Modifier.clip(RoundedCornerShape(8.dp))
        }

        // Left-aligned row with 13 dp start and 19 dp end padding, holding the avatar and then the
        // name-and-message column.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 13.dp, top = 16.dp, end = 19.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Modifier order matters here: shadow comes before clip, so the circular shadow is
            // drawn outside the clipped area, and the border is drawn on the same circle after
            // clipping. The empty loading slot leaves the 40 dp circle blank until the photo
            // arrives.
            SubcomposeAsyncImage(
                model = model?.mediaFirstPhoto?.url,
                contentDescription = "thumbnail",
                imageLoader = imageLoader,
                modifier = Modifier
                    .shadow(4.dp, shape = CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, HoneyColors.getProfileBorderColor()), CircleShape)
                    .clickableNoRipple(onMoveProfileTab),
                loading = {},
                error = {
                    ChatErrorProfileImage(model?.gender)
                },
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(9.dp))
            // The nickname sits above the GIF row, 4 dp apart, both aligned to the start.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HoneyText(
                    text = model?.nickName ?: "",
                    color = HoneyColors.color47,
                    fontSize = 13.dp,
                    fontWeight = HoneyFontWeight.Normal,
                )
                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The three callbacks feed every reported state into gifDrawableState. That is
                    // what lets gifModifier switch once the painter reaches Success; without them
                    // the GIF would never become clickable or take its 214 dp width.
                    SubcomposeAsyncImage(
                        model = imageUrl,
                        contentDescription = "thumbnail",
                        imageLoader = imageLoader,
                        modifier = gifModifier,
                        loading = {
                            drawGifLoading()
                        },
                        error = {
                            drawGifErrorOrDelete()
                        },
                        onLoading = {
                            gifDrawableState.value = it
                        },
                        onSuccess = {
                            gifDrawableState.value = it
                        },
                        onError = {
                            gifDrawableState.value = it
                        },
                        contentScale = ContentScale.Crop,
                    )

                    Spacer(modifier = Modifier.width(6.dp))
                    // Aligned to the bottom of the row, so the unread marker and time sit beside
                    // the GIF's lower edge.
                    Column(
                        modifier = Modifier.align(Alignment.Bottom),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The unread marker appears only while isRead is false, stacked above the
                        // formatted time.
                        if (messageRoomItem.isRead.not()) {
                            ChatNoReadText()
                        }
                        HoneyText(
                            text = messageRoomItem.formatChatDate,
                            color = HoneyColors.color12,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws an outgoing GIF message at the end of the row, without avatar or name. A loaded GIF
 * answers a tap with onShowMediaDialog and a long press with onDeleteSendMessage, which receives
 * msgNo. combinedClickable is the reason for the ExperimentalFoundationApi opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawChatGifSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onDeleteSendMessage: (messageNo: Int) -> Unit,
    onShowMediaDialog: (msgEtc: MessageChatEtcModel?) -> Unit,
) {

    // As on the receiver side, deleted messages go to their own composable and never reach the
    // image loader.
    if (messageRoomItem.isDelete) {
        ChatDeletedSender(modifier = Modifier, messageRoomItem, shape)
    } else {
        val imageUrl = messageRoomItem.msgEtc?.gifUrl
        // The GIF only becomes clickable once it has loaded successfully
        val gifDrawableState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
        val isDrawableExists = remember { derivedStateOf { gifDrawableState.value is AsyncImagePainter.State.Success } }
        // Same success gate as the receiver, but using combinedClickable. A GIF that is still
        // loading or has failed therefore cannot be tapped or long-pressed for deletion.
        val gifModifier = when {
            isDrawableExists.value -> Modifier
                .width(214.dp)
                .clip(RoundedCornerShape(8.dp))
                .combinedClickable(
                    onLongClick = {
                        onDeleteSendMessage(messageRoomItem.msgNo)
                    },
                    onClick = {
                        onShowMediaDialog(messageRoomItem.msgEtc)
                    },
                )
            else -> Modifier.clip(RoundedCornerShape(8.dp))
        }

        // Padding comes before fillMaxWidth, and Arrangement.End pushes the time column and GIF to
        // the right, leaving an 8 dp end gap.
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The time column comes first in the row, so it sits left of the GIF and is
            // bottom-aligned against it, with its text aligned to the end.
            Column(
                modifier = Modifier.align(Alignment.Bottom),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                if (messageRoomItem.isRead.not()) {
                    ChatNoReadText()
                }
                HoneyText(
                    text = messageRoomItem.formatChatDate,
                    color = HoneyColors.color12,
                    fontSize = 12.dp,
                    fontWeight = HoneyFontWeight.Normal,
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            HoneyTheme.NoRippleTheme {
                SubcomposeAsyncImage(
                    model = imageUrl,
                    contentDescription = "thumbnail",
                    imageLoader = imageLoader,
                    modifier = gifModifier,
                    loading = {
                        drawGifLoading()
                    },
                    error = {
                        drawGifErrorOrDelete()
                    },
                    onLoading = {
                        gifDrawableState.value = it
                    },
                    onSuccess = {
                        gifDrawableState.value = it
                    },
                    onError = {
                        gifDrawableState.value = it
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Error slot for both layouts: a 214 by 135 dp rounded box that centers an icon above the
 * deleted-GIF string. Any load failure therefore shows the same text as a deleted GIF.
 */
@Composable
private fun drawGifErrorOrDelete() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(214.dp, 135.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(HoneyColors.color17),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(DrawableIds.deleteGif),
                contentDescription = "delete_gif"
            )
            Spacer(modifier = Modifier.height(5.dp))
            HoneyText(
                stringResource(StringIds.deletedGifMessage),
                color = HoneyColors.color12,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Normal,
            )
        }
    }
}

/**
 * Loading slot for both layouts: a 214 dp square rounded box whose width matches the loaded GIF,
 * so the message keeps its horizontal size through the load.
 */
@Composable
fun drawGifLoading() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(214.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(HoneyColors.loadingBackground),
    ) {
        CircularProgressIndicator(Modifier.size(90.dp, 26.dp))
    }
}
