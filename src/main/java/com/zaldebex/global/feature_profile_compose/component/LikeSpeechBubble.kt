/*
 * Draws a speech-bubble card that previews one received like: a rounded, elevated surface whose
 * contents depend on likeSlct, with a triangular tail image drawn below it. Photo ("b") and video
 * ("c") likes show a cropped 80 dp thumbnail, audio ("e") likes show a fixed voice icon, and
 * "d"/"f" likes show prompt text. Each kind switches between a comment layout and a plain title
 * depending on commentYn. During layout the bubble records a root-relative position and size in
 * two remembered states. The click handler passes those bounds to onClickLikeBubble, and so does
 * every composition when reportPosition is set.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import coil.compose.SubcomposeAsyncImage
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesModel
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import com.zaldebex.global.common_util.extension.isYes
import app.theme.HoneyColors
import app.sentinel.TextWeight
import app.sentinel.HoneyText
import app.res.DrawableIds
import app.res.StringIds
import androidx.compose.foundation.clickable
import app.ui.util.shimmerLoadingAnimation

/**
 * Placeholder that each SubcomposeAsyncImage shows both while loading and on failure, so a
 * thumbnail that fails to load keeps showing the shimmer block. It sets no size of its own, so its
 * extent comes from the constraints of the image slot it fills.
 */
@Composable
private fun ImageLoadingAnimation() {
    Box(
        modifier = Modifier
            .background(HoneyColors.color17)
            .shimmerLoadingAnimation()
    )
}

/**
 * Body text of a like, capped at two lines and cut off with an ellipsis, so a long comment or
 * aboutMe text stays within a bounded block inside the fixed-height surface.
 */
@Composable
private fun LikeContentText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: Dp,
    color: Color,
    fontWeight: TextWeight
) {
    HoneyText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Header text of a like, limited to one line. Unlike LikeContentText it passes no overflow, so
 * truncation follows whatever HoneyText uses by default.
 */
@Composable
private fun LikeHeadText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: Dp,
    color: Color,
    fontWeight: TextWeight
) {
    HoneyText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        maxLines = 1
    )
}

/**
 * [reportPosition] 가 true 면 컴포지션마다 현재 위치와 크기를 [onClickLikeBubble] 로 전달한다.
 */
@Composable
fun LikeSpeechBubble(
    viewModel: ProfileV2VieModel,
    modifier: Modifier = Modifier,
    reportPosition: Boolean = false,
    receiveLikes: ReceiveLikesModel? = null,
    textHeight: Dp = 96.dp,
    imageHeight: Dp = 33.dp,
    padding: PaddingValues = PaddingValues(horizontal = 12.dp),
    bubbleColor: Color = HoneyColors.color69,
    onClickLikeBubble: (Offset, Size) -> Unit,
) {
    // Null when receiveLikes is null. The when below then takes its empty else branch, and the
    // bubble shows a blank surface with no bounds recorded.
    val likeContents = receiveLikes?.likeConts
    // True whenever the comment's language differs from InitialConstants.mySubStringLanguage. Each
    // comment layout then shows transComment with a translated icon, but only if transComment is
    // not blank.
    val needsTranslation = likeContents?.commentLang != InitialConstants.mySubStringLanguage
    // Root-relative top-left of the area a tap refers to. It starts at Offset.Zero and is written
    // only from onGloballyPositioned callbacks, so it holds the result of the latest layout pass.
    val positionInRoot = remember { mutableStateOf(Offset.Zero) }
    // Size in pixels of that same area. Every write below sets it together with positionInRoot,
    // never one without the other.
    val viewSize = remember { mutableStateOf(Size.Zero) }

    // This runs during composition, so the first call sees Offset.Zero and Size.Zero. Reading the
    // two states here subscribes this composable to them. Once layout writes different bounds, a
    // recomposition follows and the callback fires again with the new values.
    if (reportPosition) {
        onClickLikeBubble.invoke(positionInRoot.value, viewSize.value)
    }

    // Remembered so the same lambda survives recompositions. It reads the states when the tap
    // happens instead of capturing their values, so it always reports the latest recorded bounds.
    val onClick = remember(onClickLikeBubble, positionInRoot, viewSize) {
        { onClickLikeBubble.invoke(positionInRoot.value, viewSize.value) }
    }

    // With the defaults the column is 96 + 33 − 5 = 124 dp tall. The 5 dp taken off matches the
    // tail image's upward offset of 5 dp at the end. Because clickable comes before padding, the
    // horizontal padding also accepts taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(textHeight + imageHeight - 5.dp)
            .clickable(onClick = onClick)
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The surface is fixed at textHeight, and every layout below has to fit inside it. Its
        // callback records nothing for "b" and "c". For those the thumbnail's own callback
        // supplies the bounds, so a tap on a photo or video like reports just the image.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(textHeight)
                .onGloballyPositioned { layoutCoordinates ->
                    if (likeContents?.likeSlct in setOf("d", "e", "f")) {
                        // For "d", "e" and "f" the whole surface's position and size are recorded.
                        positionInRoot.value = layoutCoordinates.positionInRoot()
                        viewSize.value = layoutCoordinates.size.toSize()
                    }
                },
            shape = RoundedCornerShape(12.dp),
            color = bubbleColor, // 배경색
            elevation = 3.dp
        ) {
            // Shared 8 dp inset for the photo, video and audio rows. The prompt column uses its
            // own padding of 16 dp horizontal and 12 dp vertical.
            val contentPadding = PaddingValues(8.dp)
            // A null or unknown likeSlct falls to the empty else branch. The surface stays blank,
            // and the recorded bounds keep their initial or last values.
            when (likeContents?.likeSlct) {
                // 사진
                "b" -> {
                    // commentYn chooses between two layouts. The comment layout is top-aligned,
                    // with header and body text. The plain layout is centred vertically, with a
                    // single title.
                    if (isYes(likeContents.commentYn)) {
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // Loads media.url into an 80 dp square that is cropped and rounded.
                            // Its callback overwrites the shared bounds with the thumbnail's own.
                            // The callback is remembered against the two state holders, so
                            // recompositions reuse the same lambda instance.
                            SubcomposeAsyncImage(
                                model = likeContents.media.url,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .onGloballyPositioned(
                                        remember(positionInRoot, viewSize) {
                                            { coordinates: LayoutCoordinates ->
                                                positionInRoot.value = coordinates.positionInRoot()
                                                viewSize.value = coordinates.size.toSize()
                                            }
                                        }
                                    ),
                                loading = { ImageLoadingAnimation() },
                                error = { ImageLoadingAnimation() },
                                contentScale = ContentScale.Crop
                            )
                            // The photo comment row uses an 8 dp gap here; the other thumbnail
                            // rows use 16 dp.
                            Spacer(modifier = Modifier.width(8.dp))
                            Column(horizontalAlignment = Alignment.Start) {
                                // Fixed photo-comment title at 13 dp medium, above the comment at
                                // 15 dp bold.
                                LikeHeadText(text = stringResource(StringIds.like_photo_comment_title), fontSize = 13.dp, color = HoneyColors.color95, fontWeight = TextWeight.Medium.INSTANCE)
                                Spacer(modifier = Modifier.height(6.dp))
                                Row {
                                    // This is the same test as the text choice below, so the icon
                                    // appears only when the translated text is what is shown.
                                    // Example: the languages differ but transComment is "  ".
                                    // isBlank is then true, so there is no icon and the original
                                    // comment is shown.
                                    if (needsTranslation && !likeContents.transComment.isBlank()) {
                                        Image(painterResource(DrawableIds.ic_translated), "", modifier = Modifier.padding(top = 2.dp))
                                        Spacer(modifier = Modifier.width(2.dp))
                                    }
                                    LikeContentText(text = if (needsTranslation && !likeContents.transComment.isBlank())
                                        likeContents.transComment
                                    else
                                        likeContents.comment,
                                        fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                                }
                            }
                        }
                    } else {
                        // Without a comment, only the thumbnail and a one-line photo title are
                        // shown.
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            // Same thumbnail loading and bounds capture as the comment layout
                            // above.
                            SubcomposeAsyncImage(
                                model = likeContents.media.url,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .onGloballyPositioned(
                                        remember(positionInRoot, viewSize) {
                                            { coordinates: LayoutCoordinates ->
                                                positionInRoot.value = coordinates.positionInRoot()
                                                viewSize.value = coordinates.size.toSize()
                                            }
                                        }
                                    ),
                                loading = { ImageLoadingAnimation() },
                                error = { ImageLoadingAnimation() },
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            LikeHeadText(text = stringResource(StringIds.like_photo_title), fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                        }
                    }
                }
                // 동영상
                "c" -> {
                    // Video likes mirror the photo branch but load media.thumbnailUrl, so a still
                    // image stands in for the video.
                    if (isYes(likeContents.commentYn)) {
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            SubcomposeAsyncImage(
                                model = likeContents.media.thumbnailUrl,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .onGloballyPositioned(
                                        remember(positionInRoot, viewSize) {
                                            { coordinates: LayoutCoordinates ->
                                                positionInRoot.value = coordinates.positionInRoot()
                                                viewSize.value = coordinates.size.toSize()
                                            }
                                        }
                                    ),
                                loading = { ImageLoadingAnimation() },
                                error = { ImageLoadingAnimation() },
                                contentScale = ContentScale.Crop
                            )
                            // A 16 dp gap before the text column, wider than the photo comment
                            // row's 8 dp.
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(horizontalAlignment = Alignment.Start) {
                                LikeHeadText(text = stringResource(StringIds.like_video_comment_title), fontSize = 13.dp, color = HoneyColors.color95, fontWeight = TextWeight.Medium.INSTANCE)
                                Spacer(modifier = Modifier.height(6.dp))
                                Row {
                                    // Same translation test as in the photo branch: the icon and
                                    // transComment appear together, or neither does.
                                    if (needsTranslation && !likeContents.transComment.isBlank()) {
                                        Image(painterResource(DrawableIds.ic_translated), "", modifier = Modifier.padding(top = 2.dp))
                                        Spacer(modifier = Modifier.width(2.dp))
                                    }
                                    LikeContentText(text = if (needsTranslation && !likeContents.transComment.isBlank())
                                        likeContents.transComment
                                    else
                                        likeContents.comment,
                                        fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                                }
                            }
                        }
                    } else {
                        // Plain video layout: the thumbnail and a one-line video title, centred
                        // vertically.
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            SubcomposeAsyncImage(
                                model = likeContents.media.thumbnailUrl,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .onGloballyPositioned(
                                        remember(positionInRoot, viewSize) {
                                            { coordinates: LayoutCoordinates ->
                                                positionInRoot.value = coordinates.positionInRoot()
                                                viewSize.value = coordinates.size.toSize()
                                            }
                                        }
                                    ),
                                loading = { ImageLoadingAnimation() },
                                error = { ImageLoadingAnimation() },
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            LikeHeadText(text = stringResource(StringIds.like_video_title), fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                        }
                    }
                }
                // 자기소개 문답
                "d", "f" -> {
                    // Text-only column for "d" and "f". It has no position callback of its own, so
                    // taps report the surface bounds recorded above.
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (isYes(likeContents.commentYn)) {
                            // prompt stays empty when introduce or its prompt is null.
                            var prompt = ""
                            likeContents.introduce?.prompt?.let { prompt = it }
                            // The prompt is inserted as a format argument of the answer title
                            // string.
                            LikeHeadText(text = stringResource(StringIds.like_prompt_answer_title, prompt), fontSize = 13.dp, color = HoneyColors.color95, fontWeight = TextWeight.Medium.INSTANCE)
                            Spacer(modifier = Modifier.height(6.dp))

                            Row {
                                // Same translation test as the media branches, applied to the
                                // answer comment.
                                if (needsTranslation && !likeContents.transComment.isBlank()) {
                                    Image(painterResource(DrawableIds.ic_translated), "", modifier = Modifier.padding(top = 2.dp))
                                    Spacer(modifier = Modifier.width(2.dp))
                                }
                                LikeContentText(text = if (needsTranslation && !likeContents.transComment.isBlank())
                                    likeContents.transComment
                                else
                                    likeContents.comment,
                                    fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                            }
                        } else {
                            // Without a comment the emphasis is swapped. The prompt title is 15 dp
                            // bold, and aboutMe below it is 13 dp medium, up to two lines.
                            var prompt = ""
                            likeContents.introduce?.prompt?.let { prompt = it }

                            LikeHeadText(text = stringResource(StringIds.like_prompt_intro_title, prompt), fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                            Spacer(modifier = Modifier.height(6.dp))
                            LikeContentText(text = likeContents.aboutMe, fontSize = 13.dp, color = HoneyColors.color95, fontWeight = TextWeight.Medium.INSTANCE)
                        }
                    }
                }
                // audio
                "e" -> {
                    // Audio likes load no image. An 80 dp box with a centred voice icon takes the
                    // thumbnail's place, and the surface callback supplies the tap bounds.
                    if (isYes(likeContents.commentYn)) {
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Box(
                                modifier = Modifier
                                    .size(80.dp)
                                    .background(HoneyColors.color0, RoundedCornerShape(4.dp)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(painterResource(DrawableIds.ic_voice_prompt), "Like Your Voice Prompt", modifier = Modifier.align(Alignment.Center))
                            }

                            Spacer(modifier = Modifier.width(8.dp))

                            Column(horizontalAlignment = Alignment.Start) {
                                var prompt = ""
                                // Here the prompt comes from media rather than introduce. A null
                                // media or prompt leaves it empty.
                                likeContents.media?.prompt?.let { prompt = it }

                                LikeHeadText(text = stringResource(StringIds.like_prompt_answer_title, prompt), fontSize = 13.dp, color = HoneyColors.color95, fontWeight = TextWeight.Medium.INSTANCE)

                                Spacer(modifier = Modifier.height(6.dp))

                                Row {
                                    // Same translation test as the other comment layouts.
                                    if (needsTranslation && !likeContents.transComment.isBlank()) {
                                        Image(painterResource(DrawableIds.ic_translated), "", modifier = Modifier.padding(top = 2.dp))
                                        Spacer(modifier = Modifier.width(2.dp))
                                    }
                                    LikeContentText(text = if (needsTranslation && !likeContents.transComment.isBlank())
                                        likeContents.transComment
                                    else
                                        likeContents.comment,
                                        fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                                }
                            }
                        }
                    } else {
                        // Without a comment the row holds only the icon box and the answer title
                        // at 15 dp bold, with no body text.
                        Row(modifier = Modifier.padding(contentPadding), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .size(80.dp)
                                    .background(HoneyColors.color0, RoundedCornerShape(4.dp)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(painterResource(DrawableIds.ic_voice_prompt), "Like Your Voice Prompt", modifier = Modifier.align(Alignment.Center))
                            }

                            Spacer(modifier = Modifier.width(16.dp))

                            // As in the comment layout, the prompt is taken from media and
                            // defaults to empty when missing.
                            var prompt = ""
                            likeContents.media?.prompt?.let { prompt = it }

                            LikeHeadText(text = stringResource(StringIds.like_prompt_answer_title, prompt), fontSize = 15.dp, color = HoneyColors.color79, fontWeight = TextWeight.Bold.INSTANCE)
                        }
                    }
                }
                else -> {}
            }
        }

        // 말풍선 꼬리 이미지
        Image(painterResource(DrawableIds.ic_bubble_triangle), "LikeSpeechBubble Triangle", modifier = Modifier.offset(y = (-5).dp))
    }
}
