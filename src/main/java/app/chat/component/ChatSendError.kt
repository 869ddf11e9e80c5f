/*
 * Draws the user's own messages that failed to send, with one composable per content type: GIF,
 * several photos, one photo, STT text, plain text and video. Every variant uses the same row: a
 * pill with refresh and delete icons, a 6dp gap, then the content, all pushed to the end edge. The
 * pill's single click runs an action object built from onShowReSendOrDeleteDialog and the item,
 * with a different action class for each type. The single photo and video variants dim their media
 * with color82, and only the GIF variant makes its media clickable.
 */
package app.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import androidx.compose.ui.graphics.painter.ColorPainter
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import app.ui.util.clickableNoRipple
import app.ui.util.singleClick
import coil.ImageLoader
import coil.compose.AsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Failed outgoing GIF message: a resend/delete pill on the left, then the GIF preview. Both taps
 * pass this message item to their callbacks.
 */
@Composable
fun ChatGifErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    onShowMediaDialog: (MessageChatEtcModel?) -> Unit,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    // Null when msgEtc or gifUrl is missing. Coil then shows the fallback painter instead of
    // loading anything.
    val gifUrl = messageRoomItem.msgEtc?.gifUrl
    NoRippleTheme {
        // End arrangement pushes the action pill and the bubble to the right edge, as for a sent
        // message. The uneven start and end padding is the gutter for that side.
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The whole pill is one click target. Tapping the refresh icon or the delete icon
            // raises the same resend-or-delete callback, bound to this message. align(Bottom)
            // overrides the outer Row's Top alignment, so the pill sits level with the bottom of
            // the bubble however tall the bubble grows.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = GifMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                // A 0.5dp by 18dp rule that separates the two icons inside the pill. It is purely
                // visual and has no click handling of its own.
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // There is no size modifier, so the GIF is measured from the loaded image or
            // placeholder rather than the fixed 140dp square used for photos and video. Unlike the
            // other error senders, the media itself is clickable and opens the media dialog for
            // this message.
            AsyncImage(
                model = gifUrl,
                contentDescription = "thumbnail",
                imageLoader = imageLoader,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickableNoRipple(
                        MessageEtcAction(
                            onShowMediaDialog, messageRoomItem
                        )
                    ),
                placeholder = ColorPainter(HoneyColors.loadingBackground),
                fallback = ColorPainter(HoneyColors.loadingBackground),
                contentScale = ContentScale.Crop
            )
        }
    }
}
/**
 * Failed outgoing message with several photos. The images come from FlexibleImageContainer over
 * msgEtc.photoUrlList with FlexibleImageLoadingBox over them, and the pill runs
 * PhotoMessageAction.
 */
@Composable
fun ChatMultiPhotoErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    // Same layout as the other error senders. Only the click action, the media block and its
    // preconditions differ.
    NoRippleTheme {
        // The 13dp start and 8dp end padding match ChatExpiredSender's row, so failed and expired
        // sent messages line up on the same edge.
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // This pill is repeated in all six variants, and only the action given to singleClick
            // differs, so a change to its look must be made in each one. Here it is
            // PhotoMessageAction, while ChatPhotoErrorSender uses SinglePhotoMessageAction.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = PhotoMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // TopStart puts both children at the same corner, so the loading box lines up with the
            // container from its top-left.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Both `!!` here and on the next call make msgEtc and its photoUrlList required:
                // either one being null throws when this composes. Image taps are wired to no-op
                // actions, so a failed multi-photo message cannot be opened or expanded.
                FlexibleImageContainer(
                    photoList = messageRoomItem.msgEtc!!.photoUrlList!!,
                    imageLoader = imageLoader,
                    onClickNewPhotos = NoOpIntAction,
                    onTrailingClick = NoOpAction,
                )

                // Declared after the container inside the Box, so it draws on top of the grid. It
                // gets the same list size, so it covers as many cells as there are URLs.
                FlexibleImageLoadingBox(messageRoomItem.msgEtc!!.photoUrlList!!.size, false)
            }
        }
    }
}
/**
 * Failed outgoing single photo: a 140dp square crop of photoUrl under a dim overlay, with no tap
 * action on the image itself.
 */
@Composable
fun ChatPhotoErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    NoRippleTheme {
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The tap builds SinglePhotoMessageAction from the callback and this item.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = SinglePhotoMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // msgEtc must be non-null, or composition throws here. Unlike ChatNewPhotoSender,
                // this image has no loading or error slot, so nothing is drawn under the overlay
                // until the photo arrives.
                AsyncImage(
                    model = messageRoomItem.msgEtc!!.photoUrl,
                    contentDescription = "photo",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )

                // Later Box children draw above earlier ones, so this overlay must stay after the
                // AsyncImage to dim it. Width, aspect ratio and corner radius must track the
                // image's modifiers or the dim area will not line up.
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .background(HoneyColors.color82, RoundedCornerShape(8.dp))
                )
            }
        }
    }
}
/**
 * Failed outgoing STT message: the bubble shows the translate icon next to msgCont. The bubble has
 * no click handler, so only the pill reacts to taps.
 */
@Composable
fun ChatSttErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    NoRippleTheme {
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The STT variant builds PlainMessageAction, while ChatTextErrorSender builds
            // DefaultMessageAction, so the two text variants pass different actions.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = PlainMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // background() comes before padding(), so the bubble colour fills the padded area too.
            // Swapping the order would shrink the fill to the text alone.
            Row(
                modifier = Modifier
                    .background(HoneyColors.color45, shape)
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Top alignment of the Row plus 2dp top padding keeps this 18dp icon level with
                // the first line of text when the message wraps.
                Image(
                    painter = painterResource(id = DrawableIds.icTranslate),
                    contentDescription = "translate",
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(18.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // msgCont is drawn as given in color13 at 15dp, medium weight, the same as the
                // plain text variant.
                HoneyText(
                    text = messageRoomItem.msgCont,
                    color = HoneyColors.color13,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Medium,
                )
            }
        }
    }
}
/**
 * Failed outgoing plain text. The bubble uses the caller's shape and color45 like the STT bubble,
 * but has no translate icon, and only the pill reacts to taps.
 */
@Composable
fun ChatTextErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    NoRippleTheme {
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {

            // The tap builds DefaultMessageAction from the callback and this item.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = DefaultMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // As in the STT bubble, background() precedes padding() so the shaped fill includes
            // the 8dp vertical and 16/24dp horizontal insets. The caller-supplied shape controls
            // the bubble corners.
            Box(
                modifier = Modifier
                    .background(HoneyColors.color45, shape)
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp, end = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // No width is set, so the bubble follows the text. A 50dp line of text gives 50 +
                // 16 + 24 = 90dp of bubble, up to the width the row leaves after the pill and gap.
                HoneyText(
                    text = messageRoomItem.msgCont,
                    color = HoneyColors.color13,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Medium,
                )
            }
        }
    }
}
/**
 * Failed outgoing video: the thumbnail with a centered video icon, both dimmed, and no tap action
 * on the media.
 */
@Composable
fun ChatVideoErrorSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    onShowReSendOrDeleteDialog: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit
) {
    NoRippleTheme {
        Row(
            modifier = modifier
                .padding(start = 13.dp, top = 16.dp, end = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The tap builds VideoMessageAction from the callback and this item.
            Row(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(HoneyColors.color20, RoundedCornerShape(8.dp))
                    .singleClick(
                        onClick = VideoMessageAction(
                            onShowReSendOrDeleteDialog,
                            messageRoomItem
                        )
                    )
                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = DrawableIds.icRefresh),
                    contentDescription = "refresh",
                    modifier = Modifier
                        .padding(5.dp)
                )
                Box(modifier = Modifier
                    .height(18.dp)
                    .width(0.5.dp)
                    .background(HoneyColors.color24))
                Image(
                    painter = painterResource(id = DrawableIds.icDelete),
                    contentDescription = "delete",
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The still is mediaThumbUrl, not the video itself, and msgEtc must be non-null,
                // or composition throws here.
                AsyncImage(
                    model = messageRoomItem.msgEtc!!.mediaThumbUrl,
                    contentDescription = "photo",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // Centered by the Box's Center alignment, so the icon sits in the middle of the
                // thumbnail whatever its own size.
                Image(
                    painter = painterResource(id = DrawableIds.icVideo),
                    contentDescription = "videoIcon"
                )

                // Declared last, so this dim layer covers both the thumbnail and the video icon
                // above. Its 140dp square and 8dp corners match the thumbnail, so no undimmed edge
                // shows.
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(1f)
                        .background(HoneyColors.color82, RoundedCornerShape(8.dp))
                )
            }
        }
    }
}
