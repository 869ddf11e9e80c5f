/*
 * Draws one text message as a chat row, in a form for the other member and a mirrored form for the
 * local user. Both put msgCont in a bubble whose shape the caller chooses. Both add the
 * translation line under it only when showTranslation is set and myMsgCont is non-empty, and set
 * an unread marker above formatChatDate beside the bubble. The receiver row leads with a 40dp
 * avatar and the nickname, and sends avatar taps to onMoveProfileTab. The sender row is pushed to
 * the end edge and hands msgNo to onDeleteSendMessage on a long press. Neither keeps state, so
 * every recomposition redraws from the item passed in.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors.color12
import app.theme.HoneyColors.color13
import app.theme.HoneyColors.color17
import app.theme.HoneyColors.color19
import app.theme.HoneyColors.color45
import app.theme.HoneyColors.color47
import app.theme.HoneyTheme.NoRippleTheme
import app.chat.component.ChatTextComposables.loadingContent
import app.ui.util.clickableProfile
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * Bubble for a message from the other member. If member is null the avatar falls back to the
 * gender icon and the nickname is drawn as an empty string, so the row still lays out.
 */
@Composable
fun ChatTextReceiver(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    showTranslation: Boolean,
    member: MemberModel?,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
) {
    // The Row is laid out as avatar, then nickname over bubble, with the read marker and time to
    // the right of the bubble.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 13.dp, end = 19.dp, top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 프로필 아이콘
        SubcomposeAsyncImage(
            model = member?.mediaFirstPhoto?.url,
            contentDescription = "thumbnail",
            imageLoader = imageLoader,
            modifier = Modifier
                .shadow(elevation = 4.dp, shape = CircleShape)
                .size(40.dp)
                .clip(CircleShape)
                .border(
                    BorderStroke(1.dp, color17),
                    CircleShape
                )
                .clickableProfile(onMoveProfileTab),
            loading = loadingContent,
            // 이미지를 불러오지 못하면 성별 아이콘을 보여준다
            error = { ChatErrorProfileImage(member?.gender) },
            contentScale = ContentScale.Crop,
        )

        // A fixed 9dp gap, so the nickname column starts 13 + 40 + 9 = 62dp from the row's start
        // edge.
        Spacer(            modifier = Modifier.width(9.dp),)

        // This column is measured with whatever width the avatar and gap leave. The fillMaxWidth
        // row inside it claims all of that, which is the width the bubble's weight is shared out
        // against.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 닉네임
            HoneyText(
                text = member?.nickName ?: "",
                color = color47,
                fontSize = 13.dp,
                fontWeight = HoneyFontWeight.Medium,
            )

            Spacer(            modifier = Modifier.height(4.dp),)

            // Row measures weighted children last, so the 6dp spacer and the meta column keep
            // their natural width and the bubble gets at most what remains. With fill set to
            // false, a short message keeps its own width instead of stretching. Without the
            // weight, the bubble would be measured first and a long message could leave no room
            // for the time column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 채팅방 컨테이너
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .background(
                            color = color19,
                            shape = shape
                        )
                        .padding(vertical = 8.dp)
                        .padding(start = 16.dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // msgCont is always shown, translated or not; it sets the bubble's width
                    // unless the translation line below is wider.
                    HoneyText(
                        text = messageRoomItem.msgCont,
                        color = color13,
                        fontSize = 15.dp,
                        fontWeight = HoneyFontWeight.Medium,
                    )

                    // 번역된 내용을 보여주는 부분
                    if (showTranslation && messageRoomItem.myMsgCont.isNotEmpty()) {
                        // The 2dp gap sits inside the branch, so a bubble with no translation has
                        // no trailing space under its text.
                        Spacer(            modifier = Modifier.height(2.dp),)
                        // Icon and translated text share one row, so a multi-line translation
                        // wraps in the width to the right of the icon and never flows beneath it.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The top padding of 2.dp lines the icon up with the first line of the
                            // 14.dp translated text.
                            Image(
                                painter = painterResource(id = DrawableIds.ic_translate),
                                contentDescription = "translate",
                                modifier = Modifier
                                    .padding(top = 2.dp)
                            )

                            // 4dp between the icon and the translated text.
                            Spacer(                    modifier = Modifier.width(4.dp),)

                            // The translation is set apart by color47 and 14dp, one step smaller
                            // than the 15dp original.
                            HoneyText(
                                text = messageRoomItem.myMsgCont,
                                color = color47,
                                fontSize = 14.dp,
                                fontWeight = HoneyFontWeight.Medium,
                            )
                        }
                    }
                }

                // Being unweighted, this 6dp gap is measured before the bubble and always keeps
                // its full width, even when a long message fills the row.
                Spacer(            modifier = Modifier.width(6.dp),)

                // Aligned to Bottom so the read marker and time sit level with the last line of
                // the bubble, however tall the bubble grows.
                Column(
                    modifier = Modifier.align(Alignment.Bottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 읽음여부
                    if (!messageRoomItem.isRead)
                        // Shown only while isRead is false. Once read, the column holds the time
                        // alone and, being aligned to the bottom, the time stays level with the
                        // bubble's last line.
                        ChatNoReadText()

                    // 메시지 작성 날짜 및 시간
                    HoneyText(
                        text = messageRoomItem.formatChatDate,
                        color = color12,
                        fontSize = 12.dp,
                        fontWeight = HoneyFontWeight.Medium,
                    )
                }
            }
        }
    }
}

/**
 * Bubble for a message the local user sent. Long-pressing it passes its msgNo to
 * onDeleteSendMessage; the empty onClick exists only because combinedClickable requires one, so a
 * plain tap does nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatTextSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    showTranslation: Boolean,
    shape: Shape,
    onDeleteSendMessage: (Int) -> Unit,
) {
    // Padding is applied before fillMaxWidth, so the row fills the width left after the 13.dp and
    // 8.dp side insets.
    Row(
        modifier = modifier
            .padding(top = 16.dp, start = 13.dp, end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // For sent messages the meta column is placed before the bubble, and Arrangement.End
        // pushes both to the right edge; End alignment keeps the time right-aligned under the read
        // marker.
        Column(
            modifier = Modifier.align(Alignment.Bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // 읽음여부
            if (!messageRoomItem.isRead)
                // Same rule as the received bubble: the marker appears only while isRead is false,
                // and the time stays last in the column either way.
                ChatNoReadText()

            // 메시지 작성 날짜 및 시간
            HoneyText(
                text = messageRoomItem.formatChatDate,
                color = color12,
                fontSize = 12.dp,
                fontWeight = HoneyFontWeight.Medium,
            )
        }

        // The sender bubble has no weight. Row measures unweighted children in order, so the
        // bubble gets only the width left after the meta column and this 6dp gap, and a long
        // message wraps within that.
        Spacer(            modifier = Modifier.width(6.dp),)

        /* 채팅 메시지*/
        NoRippleTheme {
            // Modifier order matters here: background is drawn before padding so the colour fills
            // the padded area, and combinedClickable comes last so the whole bubble, padding
            // included, reacts to the long press.
            Column(
                modifier = Modifier
                    .background(
                        color = color45,
                        shape = shape
                    )
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp, end = 24.dp)
                    .combinedClickable(
                        onClick = {
                        },
                        onLongClick = {
                            onDeleteSendMessage(messageRoomItem.msgNo)
                        },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 메시지 내용
                HoneyText(
                    text = messageRoomItem.msgCont,
                    color = color13,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Medium,
                )

                // 번역된 내용을 보여주는 부분
                if (showTranslation && messageRoomItem.myMsgCont.isNotEmpty()) {
                    // Both conditions are needed: an empty myMsgCont hides the whole line, icon
                    // included, even when showTranslation is on.
                    Spacer(            modifier = Modifier.height(2.dp),)
                    // Laid out as in the received bubble: icon, a 4dp gap, then the translated
                    // text.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The same icon and 2dp top offset as the received bubble, so translated
                        // lines look alike on both sides.
                        Image(
                            painter = painterResource(id = DrawableIds.ic_translate),
                            contentDescription = "translate",
                            modifier = Modifier
                                .padding(top = 2.dp)
                        )

                        Spacer(                    modifier = Modifier.width(4.dp),)

                        // As in the received bubble, this text is measured after the icon and
                        // spacer, so it wraps in what is left of the bubble's width.
                        HoneyText(
                            text = messageRoomItem.myMsgCont,
                            color = color47,
                            fontSize = 14.dp,
                            fontWeight = HoneyFontWeight.Medium,
                        )
                    }
                }
            }
        }
    }
}
