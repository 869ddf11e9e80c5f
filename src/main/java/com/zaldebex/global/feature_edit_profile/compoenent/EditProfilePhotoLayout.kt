/*
 * Renders the editable photo and video section of a profile: a header with a guide link and a
 * media count, a three-column grid of slots, and a hint or error line below it. Each photoList
 * entry fills one slot according to its viewType ("loading", "empty" or real media), and
 * emptyPhotoCount placeholder slots follow it. Taps report a grid position and whether the slot is
 * empty through onItemClick, and a long-press drag between media slots reports both positions
 * through onSwap. One ExoPlayer serves every video slot: currentFileName picks the video it loads,
 * and isPlaying decides whether that slot shows the player or its thumbnail. The onEnter flag,
 * computed from error and photoList, highlights the slots still needed and switches the bottom
 * line to the error text.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.feature_edit_profile.ErrorCase
import app.ui.image.ImageLoader
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.TextWeight
import app.theme.HoneyColors
import app.ui.util.SingleClickListener
import app.ui.util.shimmerLoadingAnimation
import app.ui.util.singleClick
import app.ui.video.VideoPlayerView
import player.rememberExoPlayer
import kotlin.math.roundToInt

/**
 * Shimmer placeholder that fills its parent, used for "loading" entries and while ImageLoader
 * fetches a picture.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(HoneyColors.color17)
            .clip(RoundedCornerShape(8.dp))
            .shimmerLoadingAnimation()
    )
}

/**
 * Keeps no list of its own and only calls back. Indices passed to onItemClick and onSwap are grid
 * positions, and positions below photoList.size equal photoList indices. The Boolean given to
 * onItemClick is true for empty slots ("empty" entries or trailing placeholders) and false for
 * photos and videos.
 */
@Composable
fun PhotoLayout(
    modifier :Modifier = Modifier,
    photoList : List<PhotoVideoData>,
    singleClickEventListener: SingleClickListener,
    error: ErrorCase,
    onItemClick : (Int, Boolean) -> Unit,
    onGuideClick : () -> Unit,
    onSwap : (Int, Int) -> Unit = { _, _ -> },
) {
    // True when the section must show its requirement error. Only the LaunchedEffect below writes
    // it, so it catches up with error and photoList one effect run after they change.
    var onEnter by remember {
        mutableStateOf(value = false)
    }

    val defaultSize = 9

    // Number of empty slots appended after the existing items
    val emptyPhotoCount = when {
        // Example: 4 entries give 5 placeholders, for 9 slots in all. Exactly 9 entries reach the
        // else branch and give 10 - 9 = 1 placeholder, for 10 slots. 10 or more entries give none.
        photoList.size < defaultSize -> defaultSize - photoList.size
        photoList.size >= defaultSize + 1 -> 0
        else -> defaultSize + 1 - photoList.size
    }
    val lifeCycleOwner = LocalLifecycleOwner.current
    // A single player for the whole grid, so at most one video is loaded at a time. Its setup
    // comes from ExoPlayerLoopMuteConfigurator.
    val exoPlayer = rememberExoPlayer(configure = ExoPlayerLoopMuteConfigurator)

    // Releases the shared player when this composable leaves composition, or when the lifecycle
    // owner changes and the effect restarts.
    DisposableEffect(key1 = lifeCycleOwner) {
        onDispose {
            exoPlayer.release()
        }
    }

    // Highlights the section when the photo/video requirements are not met
    LaunchedEffect(key1 = error, key2 = photoList) {
        // Set only when the error flag is on and at least one rule fails: fewer than 3 entries, no
        // entry with mediaType "photo", or any "empty" entry. Example: with photoVideoError true,
        // 2 photos give true, 3 videos give true (no photo), and 3 entries including a photo with
        // none empty give false.
        onEnter = (error.photoVideoError && (photoList.size < 3 || photoList.count { it.mediaType == "photo" } < 1 || photoList.any { it.viewType == "empty" }))
    }

    // One flag shared by all video slots. A slot shows the player only while this is true and
    // currentFileName equals its imageUrl.
    var isPlaying by remember {
        mutableStateOf(false)
    }

    // Holds the imageUrl of the last photo, video or "empty" entry tapped; a tap on a trailing
    // placeholder clears it. Video slots compare it with their own imageUrl to decide whether to
    // load the shared player.
    var currentFileName by remember {
        mutableStateOf<String?>(null)
    }

    // Grid width in pixels, taken from onSizeChanged. The drag handler turns distances into slot
    // steps with it, and it stays 0 until the first layout.
    var gridWidth by remember {
        mutableIntStateOf(0)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HoneyText (
                text = stringResource(id = StringIds.photoTitle) + " / " + stringResource(StringIds.videoTitle),
                color = HoneyColors.color8,
                fontSize = 18.dp,
                fontWeight = TextWeight.Bold.INSTANCE
            )
            Spacer(modifier = Modifier.width(9.5.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.icoMyVersion),
                    contentDescription = "icoMyVersion",
                    tint =HoneyColors.color10
                )
                HoneyText(
                    modifier = Modifier.singleClick {
                        // Debounced through singleClick, so rapid taps open the guide once.
                        onGuideClick()
                    },
                    text = stringResource(id = StringIds.photoGuide),
                    color = HoneyColors.color10,
                    fontSize = 13.dp,
                    fontWeight = TextWeight.Medium.INSTANCE,
                    textDecoration = TextDecoration.Underline
                )
            }
            // Weighted spacer that pushes the count to the right edge of the header.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Counts only entries with a non-empty mediaType, so entries without a media type
                // do not add to the number.
                HoneyText(
                    text = photoList.count { it.mediaType.isNotEmpty() }.toString(),
                    color = HoneyColors.color47,
                    fontSize = 14.dp,
                    fontWeight = TextWeight.Bold.INSTANCE
                )
                HoneyText(
                    text = "",
                    color = HoneyColors.color8,
                    fontSize = 14.dp,
                    fontWeight = TextWeight.Normal.INSTANCE
                )
            }
        }

        // heightIn caps the grid at 700 dp; beyond that the lazy grid scrolls its own rows.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(top = 12.dp)
                .heightIn(max = 700.dp)
                .onSizeChanged { gridWidth = it.width },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // photoList entries come first and in order, so the item index is the same grid
            // position used by onItemClick and onSwap.
            itemsIndexed(photoList) { index, item ->
                Box(
                    modifier = Modifier
                        .background(HoneyColors.color19, RoundedCornerShape(8.dp))
                        .aspectRatio(1f)
                        // A long press and a drag moves a photo or video onto the slot it is dropped on: the two swap.
                        .then(if (item.viewType.isNotEmpty()) Modifier else Modifier.pointerInput(index, photoList) {
                            // The gesture is attached only to entries whose viewType is empty,
                            // meaning real media. pointerInput is keyed on index and photoList, so
                            // the handler restarts with fresh values after a swap. The accumulated
                            // offset resets on each drag start, so a new gesture does not carry
                            // over the last one.
                            var dragged = Offset.Zero
                            // Example: a gridWidth of 1000 px with 8 dp = 24 px gives step 1024 /
                            // 3 ≈ 341.3. Dragging slot 4 by x = 360, y = -350 rounds to +1 column
                            // and -1 row, so target = 4 - 3 + 1 = 2. The swap fires only when the
                            // target is another existing entry not marked "loading"; drops on
                            // placeholders or outside the list do nothing. Each change is consumed
                            // so other pointer handlers skip it.
                            detectDragGesturesAfterLongPress(
                                onDragStart = { dragged = Offset.Zero },
                                onDragEnd = {
                                    // Three square slots a row, 8 dp apart: one step is a slot and a gap.
                                    val step = (gridWidth + 8.dp.toPx()) / 3
                                    val target = index + 3 * (dragged.y / step).roundToInt() + (dragged.x / step).roundToInt()
                                    if (target != index && target in photoList.indices && photoList[target].viewType != "loading") onSwap(index, target)
                                },
                                onDrag = { change, amount -> change.consume(); dragged += amount }
                            )
                        }),
                    contentAlignment = Alignment.Center
                    ) {
                        // viewType is checked before mediaType, so "loading" and "empty" entries
                        // never reach the media branch.
                        when {
                            item.viewType == "loading" -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    ImageLoadingAnimation()
                                }
                            }
                            // An "empty" entry takes the error colour whenever onEnter is true,
                            // while a trailing placeholder is highlighted only up to the third
                            // slot.
                            item.viewType == "empty" -> {
                                Box(
                                    modifier = Modifier
                                        .background(
                                            if (onEnter) {
                                                HoneyColors.color37
                                            } else {
                                                HoneyColors.color19
                                            },
                                            RoundedCornerShape(8.dp)
                                        )
                                        .aspectRatio(1f)
                                        .clickable {
                                            // Stores this slot's imageUrl before the debounced
                                            // click reports the slot as empty at its own list
                                            // index.
                                            currentFileName = item.imageUrl
                                            singleClickEventListener.onSingleClick {
                                                onItemClick(index, true)
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(
                                            id = DrawableIds.honeyLogoSplash
                                        ),
                                        contentDescription = "honeyLogoSplash"
                                    )
                                }
                            }
                            else -> {
                                // A video shows either the live player or its thumbnail with a
                                // play icon, depending on currentFileName and isPlaying.
                                if (item.mediaType == "video") {
                                    // Prepares the shared player only for the selected video; keyed by the
                                    // slot's video, as a swap moves another item into this grid position
                                    val videoUri = remember(item.imageUrl) {
                                        // Runs when videoUri.value is read. It loads the shared
                                        // player (setMediaItem, playWhenReady, prepare) only while
                                        // currentFileName matches this slot's imageUrl, otherwise
                                        // it yields null. The cached result is reused until
                                        // currentFileName changes, so repeated reads do not reload
                                        // the media.
                                        derivedStateOf {
                                            if (currentFileName == item.imageUrl) {
                                                val mediaItem = MediaItem.fromUri(Uri.parse(item.imageUrl))
                                                exoPlayer.apply {
                                                    setMediaItem(mediaItem)
                                                    playWhenReady = true
                                                    prepare()
                                                }
                                            } else {
                                                null
                                            }
                                        }
                                    }
                                    // Reading videoUri.value for the player parameter is what
                                    // triggers the load described above.
                                    if (currentFileName == item.imageUrl && isPlaying) {
                                        VideoPlayerView(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clip(RoundedCornerShape(8.dp))
                                                .clickable {
                                                    // Tapping the running video pauses it, returns the
                                                    // slot to its thumbnail and reports it as a filled
                                                    // slot. currentFileName is left unchanged, so the
                                                    // player stays loaded with this video.
                                                    singleClickEventListener.onSingleClick {
                                                        videoUri.value?.pause()
                                                        currentFileName = item.imageUrl
                                                        isPlaying = false
                                                        onItemClick(index, false)
                                                    }
                                                },
                                            player = videoUri.value
                                        )
                                    } else {
                                        // The thumbnail is shown whenever this video is not the
                                        // one playing. The play icon below is drawn over it and
                                        // centred by the parent Box.
                                        ImageLoader(
                                            url = item.thumbnail,
                                            contentDescription = "videoThumbnailImage",
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clip(RoundedCornerShape(8.dp)),
                                            loadingText = { ImageLoadingAnimation() },
                                            contentScale = ContentScale.Crop
                                        )
                                        Image(
                                            painter = painterResource(id = DrawableIds.icPlay),
                                            contentDescription = "playImage",
                                            modifier = Modifier
                                                .clickable {
                                                    // currentFileName is set before videoUri.value is
                                                    // read, so the derived value recomputes for this
                                                    // slot, loads the media and returns the player that
                                                    // play() starts. isPlaying then switches the slot to
                                                    // VideoPlayerView.
                                                    singleClickEventListener.onSingleClick {
                                                        currentFileName = item.imageUrl
                                                        isPlaying = true
                                                        videoUri.value?.play()
                                                    }
                                                }
                                        )
                                    }
                                } else {
                                    // A photo loads imageUrl directly and reports itself through
                                    // the filled-slot callback.
                                    ImageLoader (
                                        url = item.imageUrl,
                                        contentDescription = "photoImage",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clip(RoundedCornerShape(8.dp))
                                            .clickable {
                                                // Moving currentFileName to a photo's URL means no
                                                // video slot matches it any longer, so every video
                                                // falls back to its thumbnail.
                                                currentFileName = item.imageUrl
                                                singleClickEventListener.onSingleClick {
                                                    onItemClick(index, false)
                                                }
                                            },
                                        loadingText = { ImageLoadingAnimation() },
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    }
            }
            // Trailing placeholders count index from 0 within this block, so the click adds
            // photoList.size to make it a grid position. Example: with 4 entries, the first
            // placeholder reports position 4.
            items(emptyPhotoCount) { index ->
                Box(
                    modifier = Modifier
                        .background(
                            if (onEnter && index < 3 - photoList.size) {
                                // Only the placeholders needed to reach three slots are
                                // highlighted. With 1 entry, 3 - 1 = 2, so positions 1 and 2 take
                                // the error colour; with 3 or more entries none do.
                                HoneyColors.color37
                            } else {
                                HoneyColors.color19
                            },
                            RoundedCornerShape(8.dp)
                        )
                        .aspectRatio(1f)
                        .clickable {
                            singleClickEventListener.onSingleClick {
                                // With currentFileName null no video slot matches it, so all of
                                // them show thumbnails.
                                currentFileName = null
                                onItemClick(photoList.size + index, true)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.honeyLogoSplash),
                        contentDescription = "honeyLogoSplash"
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .padding(start = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The info icon appears only next to the hint; in the error state the line shows the
            // error text alone.
            if (!onEnter) {
                Box(
                    modifier = Modifier.size(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = DrawableIds.icoMyVersion
                        ),
                        contentDescription = "icoMyVersion"
                    )
                }
            }

            // onEnter picks both the message and its colour.
            HoneyText(
                text = if(onEnter) stringResource(id = StringIds.photoRequirementError) else stringResource(id = StringIds.photoRequirementHint),
                color = if (onEnter) HoneyColors.color94 else HoneyColors.color12,
                fontSize = 13.dp,
                fontWeight = TextWeight.Medium.INSTANCE
            )
        }
    }
}
