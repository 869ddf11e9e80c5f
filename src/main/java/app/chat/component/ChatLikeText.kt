/*
 * Renders the two sides of a "like" chat message as Compose UI. ChatLikeTextReceiver is the
 * partner's version: avatar, nickname, a bubble on the left, and the unread marker and date on its
 * right. ChatLikeTextSender is the user's version: the same bubble pushed to the right, with the
 * date column on its left. Both take their texts from the item's msgEtc. Each bubble shows the
 * introduce prompt, the original introduction in bold, and the comment with an inline icon slot. A
 * translation line is added when the language differs from InitialConstants.mySubStringLanguage.
 * No state is kept between recompositions; every value is derived again from the passed item.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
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

import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyTextWithInlineImage
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.sentinel.TranslateTextWithImage
import app.theme.HoneyColors
import app.ui.util.clickableNoRipple
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Like message received from the partner, showing the comment and the introduction.
 */
@Composable
fun ChatLikeTextReceiver(
    modifier: Modifier = Modifier,
    partnerData: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
) {
    // Requires msgEtc to be set; an item without it throws here, before anything is drawn. The
    // later safe-call reads only fall back to empty strings when the nested fields are null.
    val msgEtc = messageRoomItem.msgEtc!!

    // translation is shown when the comment language differs from the user's language
    val isNeedTrans = msgEtc.commentLang != InitialConstants.mySubStringLanguage
    // Null when there is no partner or no first photo; the null is passed unchanged as the image
    // model.
    val strAvatarURL = partnerData?.mediaFirstPhoto?.url

    // introduce
    val strIntroducePrompt = messageRoomItem.msgEtc?.introduce?.prompt ?: ""
    val strIntroduceOrignal = messageRoomItem.msgEtc?.introduce?.introduceOriginal ?: ""
    // Only an explicit true uses the stored comment, and a null comment then becomes an empty
    // string. A null or false hasComment builds the text from the introduceFormat resource with
    // the prompt, so the bubble always has a comment line.
    val strCommentOwn = if (messageRoomItem.msgEtc?.hasComment == true) {
        messageRoomItem.msgEtc?.comment ?: ""
    } else {
        // comment not, message is introduce prompt
        stringResource(StringIds.introduceFormat, strIntroducePrompt)
    }
    // Empty when no translation is stored; the isNotBlank check further down then hides the
    // translation row even when the languages differ.
    val strCommentTranslated = messageRoomItem.msgEtc?.transComment ?: ""
    // The slot is appended before the comment, so whatever fills it appears ahead of the first
    // character of the text.
    val annotatedTextOwn = buildAnnotatedString {
        appendInlineContent("inlineImage") // slot for the inline icon
        append(strCommentOwn)
    }
    val strDate = messageRoomItem.formatChatDate
    val nickName = partnerData?.nickName ?: ""
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, top = 16.dp, end = 19.dp)
    ) {
        // Shows an empty box while loading and a gender-based fallback on error. The whole 40 dp
        // circular avatar is tappable without ripple and calls onMoveProfileTab.
        SubcomposeAsyncImage(
            model = strAvatarURL,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(elevation = 4.dp, shape = CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                .clickableNoRipple(onClick = onMoveProfileTab),
            loading = {
                Box(modifier = Modifier.fillMaxSize())
            },
            error = {
                ChatErrorProfileImage(gender = partnerData?.gender)
            },
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(9.dp))
        Column {
            HoneyText(
                text = nickName,
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = TextWeight.Normal.INSTANCE
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The bubble uses weight with fill = false, so it is measured after the spacer and
            // date column. It grows only to its content, up to the width left over, and a long
            // comment wraps instead of pushing the date off screen.
            Row(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .background(HoneyColors.color19, shape)
                        .padding(vertical = 12.dp)
                        .padding(start = 16.dp, end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column() {
                        HoneyText(
                            text = "$strIntroducePrompt",
                            color = HoneyColors.color10,
                            fontSize = 13.dp,
                            fontWeight = TextWeight.Normal.INSTANCE
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        // The original introduction is the bold 18 dp headline under the smaller
                        // prompt line.
                        HoneyText(
                            text = strIntroduceOrignal,
                            color = HoneyColors.color13,
                            fontSize = 18.dp,
                            fontWeight = TextWeight.Bold.INSTANCE
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Column {
                            HoneyTextWithInlineImage(
                                imagePainter = painterResource(DrawableIds.chipIcon),
                                imageSize = 25.dp,
                                text = annotatedTextOwn,
                                color = HoneyColors.color11,
                                fontSize = 15.dp,
                                fontWeight = TextWeight.Normal.INSTANCE
                            )
                            // Both conditions are needed. For example, if commentLang equals the
                            // user's language, no translation is shown even when transComment has
                            // text. If the languages differ but transComment is blank, the row is
                            // also skipped.
                            if (isNeedTrans && strCommentTranslated.isNotBlank()) {
                                Spacer(modifier = Modifier.height(2.dp))
                                TranslateTextWithImage(transText = strCommentTranslated)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(6.dp))
                // Bottom alignment keeps the unread marker and date level with the bubble's lower
                // edge, however tall the bubble grows.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                ) {
                    // The unread marker stacks above the date and appears only while isRead is
                    // false.
                    if (messageRoomItem.isRead.not()) {
                        ChatNoReadText()
                    }
                    HoneyText(
                        text = strDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = TextWeight.Normal.INSTANCE
                    )
                }
            }
        }
    }
}

/**
 * Like message sent by the user, showing the comment and the introduction.
 */
@Composable
fun ChatLikeTextSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    shape: Shape,
) {
    // Same precondition as the receiver: msgEtc must be set, or composition throws here.
    val msgEtc = messageRoomItem.msgEtc!!

    // translation is shown when the sender's language differs from the user's language
    val isNeedTrans = msgEtc.memLang != InitialConstants.mySubStringLanguage

    // introduce
    val strIntroducePrompt = messageRoomItem.msgEtc?.introduce?.prompt ?: ""
    val strIntroduceOrignal = messageRoomItem.msgEtc?.introduce?.introduceOriginal ?: ""
    // Same rule as the receiver. A null or false hasComment replaces the comment with the
    // formatted introduce prompt.
    val strCommentOwn = if (messageRoomItem.msgEtc?.hasComment == true) {
        messageRoomItem.msgEtc?.comment ?: ""
    } else {
        // comment not, message is introduce prompt
        stringResource(StringIds.introduceFormat, strIntroducePrompt)
    }
    val strCommentTranslated = messageRoomItem.msgEtc?.transComment ?: ""
    val annotatedTextOwn = buildAnnotatedString {
        appendInlineContent("inlineImage") // slot for the inline icon
        append(strCommentOwn)
    }
    val strDate = messageRoomItem.formatChatDate
    // Arrangement.End pushes the date column and the bubble to the right edge. The smaller end
    // padding keeps the user's bubble closer to the screen edge than the partner's.
    Row(
        modifier = modifier
            .padding(start = 13.dp, top = 16.dp, end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // The date column is placed first, so it sits left of the bubble. End alignment lines the
        // unread marker and date up against the bubble.
        Column(
            modifier = Modifier.align(Alignment.Bottom),
            horizontalAlignment = Alignment.End
        ) {
            if (messageRoomItem.isRead.not()) {
                ChatNoReadText()
            }
            HoneyText(
                text = strDate,
                color = HoneyColors.color12,
                fontSize = 12.dp,
                fontWeight = TextWeight.Normal.INSTANCE
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        // The bubble has the same content layout as the receiver's; only the background colour
        // differs. It has no weight, so it takes the width left after the date column and spacer.
        Box(
            modifier = Modifier
                .background(HoneyColors.color45, shape)
                .padding(vertical = 12.dp)
                .padding(start = 16.dp, end = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column() {
                HoneyText(
                    text = "$strIntroducePrompt",
                    color = HoneyColors.color10,
                    fontSize = 13.dp,
                    fontWeight = TextWeight.Normal.INSTANCE
                )
                Spacer(modifier = Modifier.height(5.dp))
                HoneyText(
                    text = strIntroduceOrignal,
                    color = HoneyColors.color13,
                    fontSize = 18.dp,
                    fontWeight = TextWeight.Bold.INSTANCE
                )
                Spacer(modifier = Modifier.height(12.dp))
                Column {
                    HoneyTextWithInlineImage(
                        imagePainter = painterResource(DrawableIds.chipIcon),
                        imageSize = 25.dp,
                        text = annotatedTextOwn,
                        color = HoneyColors.color11,
                        fontSize = 15.dp,
                        fontWeight = TextWeight.Normal.INSTANCE
                    )
                    // Here isNeedTrans comes from memLang rather than commentLang. The row still
                    // needs a non-blank transComment before it is shown.
                    if (isNeedTrans && strCommentTranslated.isNotBlank()) {
                        Spacer(modifier = Modifier.height(2.dp))
                        TranslateTextWithImage(transText = strCommentTranslated)
                    }
                }
            }
        }
    }
}
