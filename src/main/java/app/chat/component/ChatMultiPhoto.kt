/*
 * Renders chat messages that carry several photos, for both received and sent messages, as a grid
 * of tiles sized by how many photos there are. The receiver and sender composables first choose a
 * deleted, loading or normal view from the message's flags. They then pass the message's photo URL
 * list to FlexibleImageContainer, which lays out fixed-height tiles inside a 214dp wide block.
 * While a sent message is loading, FlexibleImageLoadingBox stacks a placeholder of the same width
 * over the grid, with a height worked out to match each grid layout. Each tile is an ImageSample:
 * a tap reports the photo's index and a long press runs a trailing callback, which the sender uses
 * to delete the message.
 */
package app.chat.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.util.clickableNoRipple
import androidx.compose.material.CircularProgressIndicator

/**
 * 받은 사진 복수(2~10) 채팅
 */
@Composable
fun ChatMultiPhotoReceiver(
    modifier: Modifier = Modifier,
    member: MemberModel?,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onMoveProfileTab: () -> Unit,
    onClickNewPhotos: (Int, MessageChatEtcModel) -> Unit
) {
    // A deleted message skips the photo grid entirely, so msgEtc and its URL list are only read
    // when isDelete is false.
    if (messageRoomItem.isDelete) {
        // The deleted view still gets the member and the profile-tab callback.
        ChatDeletedReceiver(
            member = member,
            messageRoomItem = messageRoomItem,
            imageLoader = imageLoader,
            shape = shape,
            onMoveProfileTab = onMoveProfileTab
        )
    } else {
        // Layout is avatar, then a column holding the nickname above a row that pairs the photo
        // grid with the date.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 프로필 썸네일
            SubcomposeAsyncImage(
                model = member?.mediaFirstPhoto?.url,
                contentDescription = "thumbnail",
                imageLoader = imageLoader,
                modifier = Modifier
                    .shadow(4.dp, CircleShape)
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, HoneyColors.profileBorder), CircleShape)
                    .clickableNoRipple(onMoveProfileTab),
                loading = {
                    Box(modifier = Modifier.matchParentSize().background(HoneyColors.color72))
                },
                error = {
                    ChatErrorProfileImage(gender = member?.gender)
                },
                contentScale = ContentScale.Crop
            )
            // The 40dp avatar plus this 9dp gap set how far the nickname and photos sit from the
            // left edge.
            Spacer(modifier = Modifier.width(9.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null member or nickname shows an empty name rather than skipping the text.
                HoneyText(
                    text = member?.nickName ?: "",
                    color = HoneyColors.color47,
                    fontSize = 13.dp,
                    fontWeight = HoneyFontWeight.Default
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Both msgEtc and photoUrlList are force-unwrapped below, so a non-deleted message
                // without them throws here. onTrailingClick is left at its empty default, so a
                // long press on a received photo does nothing.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 복수 이미지 추출
                    FlexibleImageContainer(
                        photoList = messageRoomItem.msgEtc!!.photoUrlList!!,
                        imageLoader = imageLoader,
                        onClickNewPhotos = { position ->
                            onClickNewPhotos(
                                position,
                                messageRoomItem.msgEtc!!
                            )
                        }
                    )
                    // The date column sits to the right of the grid, aligned to its bottom edge.
                    Spacer(modifier = Modifier.width(6.dp))

                    // 날짜
                    Column(
                        modifier = Modifier.align(Alignment.Bottom),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The unread marker is drawn above the timestamp only while isRead is
                        // false.
                        if (messageRoomItem.isRead.not()) {
                            ChatNoReadText()
                        }
                        HoneyText(
                            text = messageRoomItem.formatChatDate, color = HoneyColors.color12,
                            fontSize = 12.dp,
                            fontWeight = HoneyFontWeight.Default
                        )
                    }
                }
            }
        }
    }
}

/**
 * 보낸 사진 복수(2~10) 채팅
 */
@Composable
fun ChatMultiPhotoSender(
    modifier: Modifier = Modifier,
    messageRoomItem: MessageChatItemModel,
    imageLoader: ImageLoader,
    shape: Shape,
    onDeleteSendMessage: (messageNo: Int) -> Unit,
    onClickNewPhotos: (Int, MessageChatEtcModel) -> Unit
) {
    // 삭제인 경우
    if (messageRoomItem.isDelete) {
        // Delete takes priority over loading: a message with both flags set shows the deleted
        // view.
        ChatDeletedSender(
            messageRoomItem = messageRoomItem,
            shape = shape
        )
    }
    // 로딩인 경우
    else if (messageRoomItem.isLoading) {
        // The grid and the loading box are siblings in one Box, both aligned CenterEnd, so the
        // 214dp box is drawn over the grid. The grid gets empty callbacks, so taps and long
        // presses do nothing while loading.
        Box(
            modifier = modifier
                .padding(top = 16.dp, end = 12.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // 복수 이미지 추출
            FlexibleImageContainer(
                photoList = messageRoomItem.msgEtc!!.photoUrlList!!,
                imageLoader = imageLoader,
                onClickNewPhotos = {},
                onTrailingClick = {}
            )

            // The count decides the placeholder height, so it must come from the same list the
            // grid draws. For example, 7 photos give a 214dp box over the 3-2-2 grid.
            val photoCount = messageRoomItem.msgEtc!!.photoUrlList!!.size

            // showLoading is passed as true, so the spinner always shows on a loading sent
            // message.
            FlexibleImageLoadingBox(
                imageCount = photoCount,
                showLoading = true
            )
        }
    } else {
        // This is the mirror of the receiver layout: it is right-aligned, has no avatar or
        // nickname, and puts the date to the left of the grid.
        Row(
            modifier = modifier
                .padding(top = 16.dp, end = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // 날짜
            Column(
                modifier = Modifier.align(Alignment.Bottom),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                if (messageRoomItem.isRead.not()) {
                    ChatNoReadText()
                }
                HoneyText(
                    text = messageRoomItem.formatChatDate, color = HoneyColors.color12,
                    fontSize = 12.dp,
                    fontWeight = HoneyFontWeight.Default
                )
            }
            // The 6dp gap separates the date column from the grid.
            Spacer(modifier = Modifier.width(6.dp))

            // 복수 이미지 추출
            FlexibleImageContainer(
                photoList = messageRoomItem.msgEtc!!.photoUrlList!!,
                imageLoader = imageLoader,
                onClickNewPhotos = { position ->
                    onClickNewPhotos(
                        position,
                        messageRoomItem.msgEtc!!
                    )
                },
                onTrailingClick = { onDeleteSendMessage(messageRoomItem.msgNo) }
            )
        }
    }
}

/**
 * 동적으로 이미지 컨테이너 변환
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun FlexibleImageContainer(
    photoList: List<String>,
    imageLoader: ImageLoader,
    onClickNewPhotos: (Int) -> Unit,
    onTrailingClick: () -> Unit = {}
) {
    // Only the counts 2 to 10 match a branch below. Any other size, including 0, 1 or more than
    // 10, falls through the when and draws nothing.
    val imageCount = photoList.size
    when (imageCount) {
        // These counts use a plain flow. Two tiles per row at 106dp for 2 or 4 photos, otherwise
        // three per row at 70dp. For example, 5 becomes rows of 3 and 2, 8 becomes 3, 3, 2, and 9
        // becomes 3, 3, 3.
        2, 3, 4, 5, 6, 8, 9 -> {
            // Clipping the whole FlowRow to 8dp corners rounds only the outer corners of the grid,
            // not each tile.
            FlowRow(
                modifier = Modifier
                    .width(214.dp)
                    .clip(RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                maxItemsInEachRow = if (imageCount == 2 || imageCount == 4) 2 else 3
            ) {
                // weight(1f) splits each row's width among the tiles in that row. In a short last
                // row, such as the 2 tiles for 5 photos, each tile grows wider than the tiles
                // above it.
                repeat(imageCount) { index ->
                    ImageSample(
                        modifier = Modifier
                            .height(if (imageCount == 2 || imageCount == 4) 106.dp else 70.dp)
                            .weight(1f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                // The tap reports the tile's index in photoList, which the callers
                                // pair with the message's msgEtc.
                                onClickNewPhotos(index)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[index]
                    )
                }
            }
        }

        // Seven photos get a 3-2-2 layout instead of the 3-3-1 that the generic flow would
        // produce.
        7 -> {
            // With maxItemsInEachRow = 3 the first row is full after three tiles, and each
            // fillMaxWidth Row below takes a whole line. This gives three 70dp lines separated by
            // 2dp.
            FlowRow(
                modifier = Modifier
                    .width(214.dp)
                    .clip(RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                maxItemsInEachRow = 3
            ) {
                // 1줄: 3개
                repeat(3) { index ->
                    ImageSample(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(1f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                onClickNewPhotos(index)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[index]
                    )
                }

                // 2줄: 2개
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Two half-weight tiles with a 2dp spacer share the line evenly and show
                    // photos 3 and 4.
                    ImageSample(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(0.5f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                onClickNewPhotos(3)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[3]
                    )
                    // The spacer inside the Row gives the same 2dp gap that spacedBy gives in the
                    // flow rows.
                    Spacer(modifier = Modifier.width(2.dp))
                    // The index passed to onClickNewPhotos and the index into photoList are
                    // written separately for each tile, so they must be changed together.
                    ImageSample(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(0.5f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                onClickNewPhotos(4)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[4]
                    )
                }

                // 3줄: 2개
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The third line shows photos 5 and 6, the last two of the seven.
                    ImageSample(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(0.5f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                onClickNewPhotos(5)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[5]
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    ImageSample(
                        modifier = Modifier
                            .height(70.dp)
                            .weight(0.5f)
                            .combinedClickable(
                                onLongClick = onTrailingClick
                            ) {
                                onClickNewPhotos(6)
                            },
                        imageLoader = imageLoader,
                        photoUrl = photoList[6]
                    )
                }
            }
        }

        // Ten photos are split into two blocks of five. Each block flows as 3 then 2, giving lines
        // of 3, 2, 3, 2.
        10 -> {
            // Because the corner clip is on the Column, only the outer corners of the combined
            // blocks are rounded.
            Column(
                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The first block shows indices 0 to 4.
                FlowRow(
                    modifier = Modifier.width(214.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp), // 가로 여백
                    verticalArrangement = Arrangement.spacedBy(2.dp),   // 세로 여백
                    maxItemsInEachRow = 3 // 한 줄에 최대 3개
                ) {
                    // Here the repeat index is both the list position and the index reported on
                    // tap.
                    repeat(5) {
                        ImageSample(
                            modifier = Modifier
                                .height(70.dp) // 고정 높이
                                .weight(1f)
                                .combinedClickable(
                                    onLongClick = onTrailingClick
                                ) {
                                    onClickNewPhotos(it)
                                },
                            imageLoader = imageLoader,
                            photoUrl = photoList[it]
                        )
                    }
                }
                // This 2dp spacer keeps the gap between the two blocks equal to the gaps inside
                // them. The total is 70 * 4 + 2 * 3 = 286dp.
                Spacer(modifier = Modifier.height(2.dp))
                // The second block repeats the first block's layout for the remaining five photos.
                FlowRow(
                    modifier = Modifier.width(214.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp), // 가로 여백
                    verticalArrangement = Arrangement.spacedBy(2.dp),   // 세로 여백
                    maxItemsInEachRow = 3 // 한 줄에 최대 3개
                ) {
                    // The block index 0 to 4 is offset by 5 to reach photos 5 to 9.
                    repeat(5) {
                        ImageSample(
                            modifier = Modifier
                                .height(70.dp) // 고정 높이
                                .weight(1f)
                                .combinedClickable(
                                    onLongClick = onTrailingClick
                                ) {
                                    // The offset is applied both to the reported index and to the
                                    // URL lookup, so a tap reports the photo that is shown.
                                    onClickNewPhotos(it + 5)
                                },
                            imageLoader = imageLoader,
                            photoUrl = photoList[it + 5]
                        )
                    }
                }
            }
        }
    }
}

/**
 * 동적으로 받은 이미지 갯수에 맞춰 UI 변경
 */
@Composable
fun FlexibleImageLoadingBox(
    imageCount: Int,
    showLoading: Boolean = true
) {
    // Each height repeats the grid height for that count, so the overlay covers the grid exactly.
    // Counts outside the grid's range fall back to 214dp.
    val height = when (imageCount) {
        // Two photos make one row of 106dp tiles.
        2 -> 106.dp
        // Three photos make one row of 70dp tiles.
        3 -> 70.dp
        // Four photos make two rows of 106dp: 106 * 2 + 2 = 214.
        4 -> 214.dp
        // Five and six both flow into two rows of 70dp.
        5, 6 -> 142.dp // 70 + 2 + 70
        7 -> 214.dp // 70 * 3 + 2 * 2
        // The grid lays out 8 photos as three 70dp rows (3, 3, 2), and 70 * 3 + 2 * 2 is also 214.
        8 -> 214.dp // 106 * 2 + 2
        9 -> 214.dp // 70 * 3 + 2 * 2
        // This matches the four lines of the ten-photo layout.
        10 -> 286.dp // 70 * 4 + 2 * 3
        else -> 214.dp // 기본값
    }

    // The width equals the grid's fixed 214dp, and the background uses the same color72 as a tile
    // that has not loaded yet.
    Box(
        modifier = Modifier
            .width(214.dp)
            .height(height)
            .background(HoneyColors.color72, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // With showLoading false the box is only a plain placeholder block with no spinner.
        if (showLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * 사진 컨테이너 [column, row, box] 으로 구성하면 되는데, padding 등이 복잡하여 다양한 레이아웃을 베이스로 구성
 */
@Composable
private fun ImageSample(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    photoUrl: String
) {
    // Everything inside, including the combinedClickable passed in through modifier, is composed
    // within NoRippleTheme.
    NoRippleTheme {
        // width(1.dp) is added after the caller's modifier, so the caller's weight and height
        // still decide the tile's size. ContentScale.Crop fills that size, trimming the photo if
        // needed. The loading and error slots draw the same color72 block, so a failed photo looks
        // like one that is still loading.
        SubcomposeAsyncImage(
            model = photoUrl,
            contentDescription = "photo",
            imageLoader = imageLoader,
            modifier = modifier.width(1.dp),
            loading = {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(HoneyColors.color72)
                )
            },
            error = {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(HoneyColors.color72)
                )
            },
            contentScale = ContentScale.Crop
        )
    }
}
