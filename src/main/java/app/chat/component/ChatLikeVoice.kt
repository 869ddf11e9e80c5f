/*
 * Draws one chat row for a message whose media may carry an audio prompt, in two mirrored forms: a
 * received row with avatar and nickname, and a sent row pushed to the end. Both read the message's
 * msgEtc and pull the prompt from the media only when it is Media.Audio. Both then show a fixed
 * 102dp tile with the likeVoice drawable and a bubble holding the prompt and an icon-prefixed
 * comment, plus a translation line in some cases. The unread marker and date sit after the bubble
 * for received rows and before it for sent rows. Both functions throw if msgEtc or its media is
 * null.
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

import com.zaldebex.global.common_model.InitialConstants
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
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage

/**
 * Received-side row. The avatar, the nickname, and the unread/date column beside the bubble appear
 * only here.
 */
@Composable
fun ChatLikeVoiceReceiver(
    modifier: Modifier = Modifier, member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit
) {
    // Compares the comment's language (commentLang) with the local language, while the sender row
    // compares memLang. The result only gates the translation line further down.
    val isCommentLangDifferent = messageRoomItem.msgEtc!!.commentLang != InitialConstants.mySubStringLanguage
    // The two !! operators make a non-null msgEtc and media a precondition; either being null
    // throws a NullPointerException during composition.
    val media = messageRoomItem.msgEtc!!.media!!.media
    // Any non-audio media, or audio with a null prompt, gives an empty prompt. This empty value
    // then feeds both the prompt label and the default comment string.
    val prompt = if (media is Media.Audio) media.prompt ?: "" else ""
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, top = 16.dp, end = 19.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The modifier order matters here. The shadow comes before the clip so it is drawn outside
        // the circle. The border is drawn on the already clipped 40dp circle, and the click is
        // attached last so the whole circle opens the profile.
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                    .shadow(4.dp, CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(
                        border = BorderStroke(width = 1.dp, color = HoneyColors.color17),
                        shape = CircleShape
                    ).clickableNoRipple(onMoveProfileTab),
            loading = ChatTextComposables.loading(),
            error = { ChatErrorProfileImage(member?.gender) },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(9.dp))
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // A null member gives an empty nickname instead of hiding the text.
            HoneyText(
                text = member?.nickName ?: "",
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE,
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            // The tile has a fixed 102dp size whatever the message content, and the drawable
            // inside it is centred.
            Box(
                modifier = Modifier
                    .size(102.dp)
                    .background(HoneyColors.color6, RoundedCornerShape(12.dp))
                    .border(
                        BorderStroke(width = 1.dp, color = HoneyColors.color23),
                        RoundedCornerShape(12.dp)
                    ), contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(DrawableIds.likeVoice),
                    contentDescription = "Liked your Voice",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Spacer(
                modifier = Modifier.height(14.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f, false) caps the bubble at the width left over after the spacer and
                // the date column, without stretching a short bubble to fill it. Long comments
                // therefore wrap instead of pushing the date off the row.
                Box(
                    modifier = Modifier
                        .weight(1f, false)
                        .background(HoneyColors.color19, shape)
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The comment is chosen as follows. If hasComment is true, the stored comment
                    // is used, or "" when it is null. If hasComment is false or null, the
                    // likeVoiceComment string is formatted with the prompt, so a missing prompt is
                    // formatted in as "".
                    val comment = (if (messageRoomItem.msgEtc?.hasComment == true) {
                        messageRoomItem.msgEtc?.comment ?: ""
                    } else {
                        stringResource(StringIds.likeVoiceComment, prompt)
                    })
                    // A null translation becomes "", which fails the isNotBlank-style check below
                    // and hides the translation line.
                    val transComment = messageRoomItem.msgEtc?.transComment ?: ""
                    // The inline image slot comes before the comment text
                    val commentText = buildAnnotatedString {
                        // appendInlineContent inserts a placeholder tagged with this id. Compose
                        // draws it only if the text's inline content map holds an entry under the
                        // same id.
                        appendInlineContent("inlineImage")
                        append(comment)
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The prompt label is always composed, even when the prompt is empty.
                        HoneyText(
                            text = "$prompt",
                            color = HoneyColors.color10,
                            fontSize = 13.dp,
                            fontWeight = TextWeight.Medium.INSTANCE,
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The inline icon is 25dp next to 15dp text, so the first line is laid
                            // out around the icon slot.
                            HoneyTextWithInlineImage(
                                text = commentText,
                                imagePainter = painterResource(DrawableIds.commentInlineIcon),
                                color = HoneyColors.color11,
                                imageSize = 25.dp,
                                fontSize = 15.dp,
                                fontWeight = TextWeight.Medium.INSTANCE,
                            )
                            // Both conditions must hold. For example, with a language mismatch but
                            // a transComment of "  ", nothing is shown because the text is blank.
                            // With matching languages, even a non-blank translation stays hidden.
                            if (isCommentLangDifferent && !transComment.isBlank()) {
                                Spacer(modifier = Modifier.height(2.dp))
                                TranslateTextWithImage(
                                    transText = transComment
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(6.dp))
                // Aligning this column to the bottom keeps the unread marker and date level with
                // the bottom edge of the bubble, however tall it grows.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unread marker is stacked above the date and is left out once isRead is
                    // true.
                    if (!messageRoomItem.isRead) {
                        ChatNoReadText()
                    }
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = TextWeight.Medium.INSTANCE,
                    )
                }
            }
        }
    }
}

/**
 * Sent-side row. It has no avatar, nickname or profile click, so it takes no member, ImageLoader
 * or callback.
 */
@Composable
fun ChatLikeVoiceSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape
) {
    // This row checks memLang instead of commentLang to decide whether the translation line may
    // appear.
    val isCommentLangDifferent = messageRoomItem.msgEtc!!.memLang != InitialConstants.mySubStringLanguage
    val media = messageRoomItem.msgEtc!!.media!!.media
    val prompt = if (media is Media.Audio) media.prompt ?: "" else ""
    // Arrangement.End pushes the date column and bubble to the end edge. Padding is applied before
    // fillMaxWidth, so the row fills the width left inside the 13dp/8dp insets.
    Row(
        modifier = modifier
            .padding(start = 13.dp, top = 16.dp, end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Placed first so the unread marker and date appear before the bubble column. They are
        // bottom-aligned and end-aligned.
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
                fontWeight = TextWeight.Medium.INSTANCE,
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Box(
                modifier = Modifier
                    .size(102.dp)
                    .background(HoneyColors.color6, RoundedCornerShape(12.dp))
                    .border(
                        BorderStroke(width = 1.dp, color = HoneyColors.color23),
                        RoundedCornerShape(12.dp)
                    ), contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(DrawableIds.likeVoice),
                    contentDescription = "Liked your Voice",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Spacer(
                modifier = Modifier.height(10.dp)
            )
            // Unlike the received bubble, this one has no weight and sizes to its content. It also
            // uses 12dp vertical padding instead of 8dp.
            Box(
                modifier = Modifier
                    .background(HoneyColors.color45, shape)
                    .padding(vertical = 12.dp)
                    .padding(start = 16.dp, end = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Same choice as the received row: the stored comment when hasComment is true,
                // otherwise the likeVoiceComment string formatted with the prompt.
                val comment = (if (messageRoomItem.msgEtc?.hasComment == true) {
                    messageRoomItem.msgEtc?.comment ?: ""
                } else {
                    stringResource(StringIds.likeVoiceComment, prompt)
                })
                val transComment = messageRoomItem.msgEtc?.transComment ?: ""
                // The inline image slot comes before the comment text
                val commentText = buildAnnotatedString {
                    // This placeholder id must match a key in the inline content map used to draw
                    // the text, or the icon slot stays empty.
                    appendInlineContent("inlineImage")
                    append(comment)
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HoneyText(
                        text = "$prompt",
                        color = HoneyColors.color10,
                        fontSize = 13.dp,
                        fontWeight = TextWeight.Medium.INSTANCE,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HoneyTextWithInlineImage(
                            text = commentText,
                            imagePainter = painterResource(DrawableIds.commentInlineIcon),
                            color = HoneyColors.color11,
                            imageSize = 25.dp,
                            fontSize = 15.dp,
                            fontWeight = TextWeight.Medium.INSTANCE,
                        )
                        // The translation appears only when memLang differs from the local
                        // language and transComment has non-whitespace text.
                        if (isCommentLangDifferent && !transComment.isBlank()) {
                            Spacer(modifier = Modifier.height(2.dp))
                            TranslateTextWithImage(
                                transText = transComment
                            )
                        }
                    }
                }
            }
        }
    }
}
