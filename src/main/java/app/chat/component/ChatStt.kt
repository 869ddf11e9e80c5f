/*
 * Draws one chat row for a message that carries a translated text and, optionally, a second text
 * line, in two mirrored layouts: an incoming row with avatar, nickname and bubble, and an outgoing
 * row with the bubble against the right edge. Both functions check isDelete first and hand a
 * deleted message to a separate deleted-message composable, so the rest of each body only ever
 * handles live messages. Each bubble shows msgCont beside the translate icon. When showMyMessage
 * is true and myMsgCont is not empty, a second line appears beside myLanguageIcon, and a time
 * column holds the unread marker and formatChatDate. The incoming side forwards avatar taps
 * through onMoveProfileTab, while the outgoing side reports a long press with the message's msgNo
 * through onDeleteSendMessage. Nothing is remembered here; every value is read from the parameters
 * on each recomposition.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.clickableNoRipple
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * 수신 채팅
 * 번역된 채팅, 내 채팅 번역한 거 둘다 보여준다.
 */
@Composable
fun ChatSttReceiver(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    showMyMessage: Boolean,
    member: MemberModel?,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit
) {
    // A deleted message switches to ChatDeletedReceiver and returns, so none of the translated
    // text, unread marker or time below is drawn for it.
    if (messageRoomItem.isDelete) {
        // The caller's member, imageLoader, shape and onMoveProfileTab are passed through, so the
        // deleted row keeps the same bubble shape and profile tap action; showMyMessage is not
        // passed, so the deleted row cannot depend on it.
        ChatDeletedReceiver(
            member = member,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab
        )
        // Ends the composable for a deleted message.
        return
    }

    // Start padding 13dp and end 19dp; with the 40dp avatar and 9dp spacer, the bubble starts 62dp
    // from the left edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 13.dp,
                top = 16.dp,
                end = 19.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 프로필 이미지
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(elevation = 4.dp, shape = CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, HoneyColors.color17), CircleShape)
                .clickableNoRipple(onMoveProfileTab),
            loading = ChatTextComposables.loadingContent,
            error = {
                ChatErrorProfileImage(member?.gender)
            },
            contentScale = ContentScale.Crop,
        )
        // 9dp gap between avatar and the name and bubble column.
        Spacer(modifier = Modifier.width(9.dp))
        // Nickname falls back to an empty string when member or its nickName is null, so the row
        // still lays out.
        Column {
            // 닉네임
            HoneyText(
                text = member?.nickName ?: "",
                color = HoneyColors.color47,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Default,
            )
            // 4dp gap between nickname and bubble.
            Spacer(modifier = Modifier.height(4.dp))
            // The bubble and the time sit side by side here. The bubble's weight(1f, fill = false)
            // makes it measured after the 6dp spacer and the time column, so it is only as wide as
            // its text until the row is full. After that it takes just the width that is left and
            // the text wraps, instead of pushing the time past the end padding.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 버블 영역 -------------------------------------------------------------------------
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .background(
                            color = HoneyColors.color19,
                            shape = shape
                        )
                        .padding(vertical = 8.dp)
                        .padding(
                            start = 16.dp,
                            end = 24.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 번역된 언어
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 2dp top padding on the 18dp icon lines it up with the first line of
                        // the 15dp message text.
                        Image(
                            painter = painterResource(DrawableIds.translateIcon),
                            contentDescription = "translate",
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .size(18.dp)
                        )
                        // 4dp gap between the icon and the message text.
                        Spacer(modifier = Modifier.width(4.dp))
                        // msgCont is the main line and is always shown for a message that is not
                        // deleted.
                        HoneyText(
                            text = messageRoomItem.msgCont,
                            color = HoneyColors.color13,
                            fontSize = 15.dp,
                            fontWeight = HoneyFontWeight.Default,
                        )
                    }
                    // The second line shows only when the caller allows it and there is text; an
                    // empty myMsgCont never leaves a stray icon or the 2dp gap.
                    if (showMyMessage && messageRoomItem.myMsgCont.isNotEmpty()) {
                        // 2dp gap between the original and the translated line.
                        Spacer(modifier = Modifier.height(2.dp))
                        // 번역된 내 언어
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This icon has no size modifier, so it is drawn at its own size,
                            // unlike the 18dp translate icon above.
                            Image(
                                painter = painterResource(DrawableIds.myLanguageIcon),
                                contentDescription = "translate",
                                modifier = Modifier.padding(top = 2.dp)
                            )
                            // 4dp gap between the icon and the translated text.
                            Spacer(modifier = Modifier.width(4.dp))
                            // The second line uses 14dp text in color47, the same color as the
                            // nickname, which sets it apart from the 15dp main line in color13.
                            HoneyText(
                                text = messageRoomItem.myMsgCont,
                                color = HoneyColors.color47,
                                fontSize = 14.dp,
                                fontWeight = HoneyFontWeight.Default,
                            )
                        }
                    }
                }
                // 시간 ------------------------------------------------------------------------------
                Spacer(modifier = Modifier.width(6.dp))
                // Aligned to Bottom so the time and unread marker line up with the last line of a
                // tall bubble, not its top.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unread marker sits above the time, and only while isRead is false.
                    if (messageRoomItem.isRead.not()) {
                        // ChatNoReadText takes no arguments, so the marker is identical on every
                        // unread incoming message; once isRead turns true the next recomposition
                        // drops it and the time moves up into its place.
                        ChatNoReadText()
                    }
                    // formatChatDate is shown as given; no formatting happens here.
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = HoneyColors.color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Default,
                    )
                }
            }
        }
    }
}

/**
 * 송신 채팅
 * 번역된 채팅, 내 채팅 번역한 거 둘다 보여준다.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatSttSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    showMyMessage: Boolean,
    shape: Shape,
    onDeleteSendMessage: (Int) -> Unit
) {
    // A deleted message is drawn by ChatDeletedSender and returns early, so a deleted bubble never
    // gets the long-press delete handler below.
    if (messageRoomItem.isDelete) {
        // Only the item and shape are handed over; neither onDeleteSendMessage nor showMyMessage
        // reaches the deleted sender row.
        ChatDeletedSender(messageRoomItem = messageRoomItem, shape = shape)
        // Without this return the live bubble below would also be composed after the deleted row,
        // drawing the same message twice.
        return
    }
    // On the sender side the time column comes first and Arrangement.End pushes the whole group
    // right, so the bubble ends at the right edge with the time to its left.
    Row(
        modifier = modifier
            .padding(
                start = 13.dp,
                top = 16.dp,
                end = 8.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // 시간 ------------------------------------------------------------------------------
        Column(
            modifier = Modifier.align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // Unread marker above the time, shown only while isRead is false.
            if (messageRoomItem.isRead.not()) {
                // Alignment.End in this column right-aligns the marker and the time, so both hug
                // the bubble's left side on the sender row, mirroring the receiver's start
                // alignment.
                ChatNoReadText()
            }
            // Because the column is aligned to the row's bottom, a three-line bubble keeps the
            // time beside its last line rather than beside its first.
            HoneyText(
                text = messageRoomItem.formatChatDate,
                color = HoneyColors.color12,
                fontSize = 12.dp,
                fontWeight = HoneyFontWeight.Default,
            )
        }
        // 버블 영역 -------------------------------------------------------------------------
        Spacer(modifier = Modifier.width(6.dp))
        // NoRippleTheme wraps only the sender bubble, so a long press to delete shows no ripple on
        // it; the time column beside it is outside this wrapper.
        NoRippleTheme {
            // Modifier order matters here. Background comes before the paddings, so the color
            // fills the padded area. combinedClickable comes after them, so only the content
            // inside the 8dp vertical and 16dp/24dp horizontal padding reacts; a long press on the
            // 24dp end margin does not reach onDeleteSendMessage. onClick is an empty lambda
            // because combinedClickable requires one, so a short tap does nothing. There is no
            // weight here, unlike the receiver bubble.
            Column(
                modifier = Modifier
                    .background(
                        color = HoneyColors.color45,
                        shape = shape
                    )
                    .padding(vertical = 8.dp)
                    .padding(
                        start = 16.dp,
                        end = 24.dp
                    ).combinedClickable(
                        onLongClick = { onDeleteSendMessage(messageRoomItem.msgNo) },
                        onClick = {}
                    )
                , verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first line is laid out exactly as on the receiver side, with the same icon,
                // spacing and text style, so both directions read alike.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Same icon size and offset as on the receiver side, so both bubbles line up
                    // the same way.
                    Image(
                        painter = painterResource(DrawableIds.translateIcon),
                        contentDescription = "translate",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .size(18.dp)
                    )
                    // 4dp gap between the translate icon and the message text.
                    Spacer(modifier = Modifier.width(4.dp))
                    // msgCont is the main line and is always shown for a live sent message, in
                    // 15dp color13 as on the receiver side.
                    HoneyText(
                        text = messageRoomItem.msgCont,
                        color = HoneyColors.color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Default,
                    )
                }
                // Same rule as on the receiver side: both showMyMessage and a non-empty myMsgCont
                // are needed for the second line.
                if (showMyMessage && messageRoomItem.myMsgCont.isNotEmpty()) {
                    // The 2dp gap is inside the condition, so a message with an empty myMsgCont
                    // gains no extra height at the bottom of the bubble.
                    Spacer(modifier = Modifier.height(2.dp))
                    // 번역된 내 언어
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // There is no size modifier, so the icon is drawn at the drawable's own
                        // size; the 2dp top padding matches the offset of the translate icon
                        // above.
                        Image(
                            painter = painterResource(DrawableIds.myLanguageIcon),
                            contentDescription = "translate",
                            modifier = Modifier.padding(top = 2.dp)
                        )
                        // 4dp gap between the icon and the second-line text, matching the first
                        // line.
                        Spacer(modifier = Modifier.width(4.dp))
                        // Drawn in 14dp color47, the same style as the receiver's second line, so
                        // both bubbles keep one look for this text.
                        HoneyText(
                            text = messageRoomItem.myMsgCont,
                            color = HoneyColors.color47,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Default,
                        )
                    }
                }
            }
        }
    }
}
