/*
 * Draws a chat row for a like on a photo or video, in two layouts: one for a like from another
 * member, and one for a like the user sent. The received layout shows the member's avatar and
 * nickname, then the media, then a comment bubble with the timestamp to its right. The sent layout
 * is right-aligned, with the timestamp to the left of the bubble. Both derive everything on each
 * recomposition from the passed MessageChatItemModel and need its msgEtc and media to be non-null.
 * Both pick a blurred URL for admin-deleted content, prefix the comment with an inline icon and
 * add a translated line when the language differs.
 */
package app.chat.component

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.common_model.user.Media
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyTextWithInlineImage
import app.sentinel.TextWeight
import app.sentinel.TranslateTextWithImage
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple

// received Likes compose
@Composable
fun ChatLikePhotoReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit
) {
    // The !! throws a NullPointerException when msgEtc is null, so this composable must only be
    // given like messages that carry msgEtc and msgEtc.media.
    val msgEtc = messageRoomItem.msgEtc!!
    // A photo uses its url and a video uses its thumbnailUrl, but either switches to blurUrl once
    // isAdminDelete is set. Any other media kind yields null, so the image below has nothing to
    // load and its empty error slot leaves the 230dp area blank.
    val url = when (val media = msgEtc.media!!.media) {
        is Media.Photo -> if (msgEtc.isAdminDelete) media.blurUrl else media.url
        is Media.Video -> if (msgEtc.isAdminDelete) media.blurUrl else media.thumbnailUrl
        else -> null
    }
    // Translation is decided by the comment's language, commentLang, compared with the user's
    // InitialConstants.mySubStringLanguage. If the two differ, isSubStringLang is true and the
    // translated line may appear below the comment.
    val isSubStringLang = msgEtc.commentLang != InitialConstants.mySubStringLanguage

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, top = 16.dp, end = 19.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The 40dp round avatar is drawn with its shadow applied before the clip, so the shadow is
        // not cut away by the circle. Tapping it calls onMoveProfileTab. While loading nothing is
        // drawn, and on failure, including a null member, ChatErrorProfileImage is shown for
        // member?.gender.
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(elevation = 4.dp, shape = CircleShape)
                .size(40.dp)
                .clip(shape = CircleShape)
                .border(width = 1.dp, color = HoneyColors.color17, shape = CircleShape)
                .clickableNoRipple(onMoveProfileTab),
            loading = {},
            error = { ChatErrorProfileImage(gender = member?.gender) },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(9.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null member or null nickname renders as an empty string rather than hiding the
            // line, so the vertical spacing stays the same.
            HoneyText(
                text = member?.nickName ?: "",
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE
            )
            // photo
            Spacer(modifier = Modifier.height(4.dp))
            // The Box stacks the deleted-content notice on top of the blurred image, with the
            // notice centred over the 230dp square.
            Box {
                SubcomposeAsyncImage(
                    model = url,
                    contentDescription = "image",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(230.dp)
                        .clip(shape = RoundedCornerShape(12.dp)),
                    loading = {},
                    error = {},
                    contentScale = ContentScale.Crop
                )
                // The notice is only added for admin-deleted messages; otherwise the photo or
                // thumbnail is shown alone.
                if (msgEtc.isAdminDelete) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(DrawableIds.deleteContent),
                            contentDescription = "delete_content"
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        HoneyText(
                            text = stringResource(StringIds.deletedContentMessage),
                            color = HoneyColors.color10,
                            fontSize = 16.dp,
                            fontWeight = TextWeight.Medium.INSTANCE
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f, fill = false) lets the bubble be as narrow as its text but never
                // wider than the space left after the timestamp column, so long comments wrap
                // instead of pushing the time off the row.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .background(color = HoneyColors.color19, shape = shape)
                        .padding(vertical = 12.dp)
                        .padding(start = 16.dp, end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    val translateComment = msgEtc.transComment ?: ""
                    // With hasComment true, the member's own comment is used, or an empty string
                    // if it is null. Without one, a canned line is picked by likeType:
                    // LikeType.Photo gives likedPhotoMessage, and every other type gives
                    // likedOtherMessage.
                    val comment = if (msgEtc.hasComment) {
                        msgEtc.comment ?: ""
                    } else {
                        val resId =
                            if (msgEtc.likeType is LikeType.Photo) StringIds.likedPhotoMessage else StringIds.likedOtherMessage
                        stringResource(resId)
                    }
                    // The inline-content placeholder comes first, so the icon leads the text. Its
                    // id "inlineImage" is the key the inline content must be registered under for
                    // the icon to be drawn in that slot.
                    val annotatedString = buildAnnotatedString {
                        appendInlineContent("inlineImage")
                        append(comment)
                    }
                    // The translated line is added under the comment only when the languages
                    // differ and transComment is not blank. A null transComment was turned into ""
                    // above, so it is skipped as blank.
                    Column {
                        HoneyTextWithInlineImage(
                            imagePainter = painterResource(DrawableIds.commentInlineIcon),
                            imageSize = 25.dp,
                            text = annotatedString,
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = TextWeight.Medium.INSTANCE
                        )
                        // transComment
                        if (isSubStringLang && !translateComment.isBlank()) {
                            Spacer(modifier = Modifier.height(2.dp))
                            TranslateTextWithImage(transText = translateComment)
                        }
                    }
                }
                Spacer(modifier = Modifier.width(6.dp))
                // This column is pinned to the bottom of the row, so the time lines up with the
                // bubble's last line. The unread marker sits above the date only while isRead is
                // false.
                Column(
                    modifier = Modifier.align(Alignment.Bottom)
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
            }
        }
    }
}

// send Likes compose
@Composable
fun ChatLikePhotoSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
    imageLoader: ImageLoader
) {
    // This has the same precondition as the received layout: msgEtc and msgEtc.media must be
    // non-null, or the !! throws.
    val msgEtc = messageRoomItem.msgEtc!!
    val url = when (val media = msgEtc.media!!.media) {
        is Media.Photo -> if (msgEtc.isAdminDelete) media.blurUrl else media.url
        is Media.Video -> if (msgEtc.isAdminDelete) media.blurUrl else media.thumbnailUrl
        else -> null
    }
    // Unlike the received layout, this compares memLang, not commentLang, with mySubStringLanguage
    // to decide whether the translation may be shown.
    val isSubStringLang = msgEtc.memLang != InitialConstants.mySubStringLanguage

    // horizontalAlignment End pushes the media, bubble and timestamp to the right edge, mirroring
    // the received layout's left alignment.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, top = 20.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Box {
            // For admin-deleted content, only the icon and the deleted message are drawn, and the
            // image is not composed at all. The received layout instead overlays the notice on the
            // blurred image.
            if (msgEtc.isAdminDelete) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(DrawableIds.deleteContent),
                        contentDescription = "delete_content"
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    HoneyText(
                        text = stringResource(StringIds.deletedContentMessage),
                        color = HoneyColors.color10,
                        fontSize = 16.dp,
                        fontWeight = TextWeight.Medium.INSTANCE
                    )
                }
            } else {
                SubcomposeAsyncImage(
                    model = url,
                    contentDescription = "image",
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(230.dp)
                        .clip(shape = RoundedCornerShape(12.dp)),
                    loading = {},
                    error = {},
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // The timestamp column comes before the bubble so that, within the end-aligned row, the
        // time sits to the left. The bubble has no weight here, so it takes its content width.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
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
            Spacer(modifier = Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .background(color = HoneyColors.color45, shape = shape)
                    .padding(vertical = 12.dp)
                    .padding(start = 16.dp, end = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // The comment text follows the same rules as the received bubble: the member's
                // comment when hasComment is true, otherwise the canned line chosen by likeType,
                // and transComment defaulting to "".
                val translateComment = msgEtc.transComment ?: ""
                val comment = if (msgEtc.hasComment) {
                    msgEtc.comment ?: ""
                } else {
                    val resId =
                        if (msgEtc.likeType is LikeType.Photo) StringIds.likedPhotoMessage else StringIds.likedOtherMessage
                    stringResource(resId)
                }
                val annotatedString = buildAnnotatedString {
                    appendInlineContent("inlineImage")
                    append(comment)
                }
                Column {
                    // The inline icon, at 25dp, and the text styling match the received bubble, so
                    // both sides render comments the same way; only the bubble colour differs.
                    HoneyTextWithInlineImage(
                        imagePainter = painterResource(DrawableIds.commentInlineIcon),
                        imageSize = 25.dp,
                        text = annotatedString,
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = TextWeight.Medium.INSTANCE
                    )
                    // transComment
                    if (isSubStringLang && !translateComment.isBlank()) {
                        Spacer(modifier = Modifier.height(2.dp))
                        TranslateTextWithImage(transText = translateComment)
                    }
                }
            }
        }
    }
}
