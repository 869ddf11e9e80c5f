/*
 * Renders a profile's main photo in one of three ways: a zoomable image with a floating like
 * button, a plain zoomable image, or a square placeholder when there is no media. MainPhotoLayout
 * chooses the branch from data, model and isLikeable. LikeableMainPhoto records its bounds in root
 * pixels after each layout and passes them to onClickLike when the button is tapped. Both photo
 * variants pass zoom and gesture events through ZoomableImage to onZooming and onGesture.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.compose.drawCircleShadow
import app.ui.util.SingleClickListener
import app.ui.zoom.ZoomableImage
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.pxToDp
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import profile.content.ProfileContentMedia

@Composable
fun MainPhotoLayout(
    modifier: Modifier = Modifier,
    hideLikeButton: Boolean,
    isLikeable: Boolean,
    data: ProfileContentMedia?,
    model: ProfileV2VieModel? = null,
    gender: String? = null,
    values: PaddingValues = PaddingValues(horizontal = 12.dp),
    singleClickEvent: SingleClickListener,
    onClickLike: ((ProfileContentMedia, Offset, Size) -> Unit)? = null,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // With null data no callback is wired up, and only a placeholder is drawn.
    if (data != null) {
        if (model != null && isLikeable) {
            // onClickLike must be non-null whenever model is non-null and isLikeable is true,
            // because it is unwrapped with !! here.
            LikeableMainPhoto(modifier, hideLikeButton, data, model, values, singleClickEvent, onClickLike!!, onZooming, onGesture,onVibrator)
        } else {
            // Reached when model is null or isLikeable is false; hideLikeButton, singleClickEvent,
            // onClickLike and onVibrator go unused on this path.
            NormalMainPhoto(modifier, data, values, onZooming, onGesture)
        }
    } else {
        // The placeholder uses a fixed 12.dp horizontal padding and ignores values.
        Box(modifier = modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
            // The comparison is exact and case-sensitive, so null or any other string falls
            // through to the neutral square.
            if (gender == "m") {
                Image(
                    painter = painterResource(id = DrawableIds.defaultAvatarMale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            } else if (gender == "f") {
                Image(
                    painter = painterResource(id = DrawableIds.defaultAvatarFemale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            } else {
                // It keeps the same full-width 1:1 footprint as the avatar images, so the layout
                // height does not change between placeholder kinds.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(HoneyColors.color6, RoundedCornerShape(12.dp))
                )
            }
        }
    }
}

@Composable
fun LikeableMainPhoto(
    modifier: Modifier = Modifier,
    hideLikeButton: Boolean,
    data: ProfileContentMedia,
    profileViewModel: ProfileV2VieModel,
    contentPadding: PaddingValues,
    singleClickEvent: SingleClickListener,
    onClickLike: (ProfileContentMedia, Offset, Size) -> Unit,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
    onVibrator: (ClickType) -> Unit
) {
    // This context is used for every dp/px conversion below.
    val ctx = LocalView.current.context
    // btnOffset and btnSize survive recomposition. They are written only by onGloballyPositioned
    // and read only when the like button is tapped.
    var btnOffset by remember {
        mutableStateOf(Offset.Zero)
    }
    var btnSize by remember {
        mutableStateOf(Size.Zero)
    }
    // The height comes from the screen width, not the height. For example, if this gives 360.dp,
    // the container below is 336.dp tall. After its 12.dp bottom padding, the 44.dp button spans
    // 280 to 324.dp from the top and ends 24.dp from the right edge.
    val btnHeight = pxToDp(ctx.resources.displayMetrics.widthPixels, ctx).dp
    val btnNormalBrush = Brush.verticalGradient(listOf(HoneyColors.color6, HoneyColors.color25))
    // The pressed brush reverses the normal gradient, which shows feedback without a ripple.
    val btnPressBrush = Brush.verticalGradient(listOf(HoneyColors.color25, HoneyColors.color6))
    // The same source is given to clickable and to collectIsPressedAsState, so btnIsPressed tracks
    // real presses on the button.
    val interactionSource = remember { MutableInteractionSource() }
    val btnIsPressed by interactionSource.collectIsPressedAsState()
    // With TopStart alignment, ZoomableImage is drawn first and the button box is stacked over it.
    Box(
        modifier = modifier
            // Photo bounds without the horizontal content padding, passed to onClickLike
            .onGloballyPositioned { lonCord ->
                btnOffset =
                    Offset(
                        x = lonCord.positionInRoot().x + contentPadding.calculateLeftPadding(LayoutDirection.Ltr).value.dpToPx(ctx),
                        y = lonCord.positionInRoot().y
                    )
                // The left padding is subtracted twice, which assumes equal left and right
                // padding. For example, a 1080 px layout with 36 px padding gives width 1008 and x
                // shifted by 36.
                btnSize = Size(
                    width = (lonCord.size.width - (contentPadding.calculateLeftPadding(LayoutDirection.Ltr).value.dpToPx(ctx)*2)).toFloat(),
                    height = lonCord.size.height.toFloat()
                )
            },
        contentAlignment = Alignment.TopStart
    ) {

        // A bare Modifier is passed, so the image's size comes from ZoomableImage and
        // contentPadding.
        ZoomableImage(modifier = Modifier, imageUrl = data.url, contentPadding = contentPadding, onZooming, onGesture)

        // When the button is hidden, bounds are still tracked but never read.
        if (hideLikeButton.not()) {
            // The theme wrapper and indication = null together suppress the press ripple.
            NoRippleTheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(btnHeight - 24.dp)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 24.dp,
                            bottom = 12.dp
                        ),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // The 44.dp tap target matches the visible circle.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // onSingleClick gates repeated taps. The vibration fires before the like
                                // callback, inside the same guard.
                                singleClickEvent.onSingleClick {
                                    onVibrator(ClickType.SINGLE)
                                    // If no layout pass has reported yet, these are still
                                    // Offset.Zero and Size.Zero.
                                    onClickLike(data, btnOffset, btnSize)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // drawCircleShadow comes before clip in the chain, so the shadow is drawn
                        // outside the circular clip.
                        Box(
                            modifier = Modifier
                                .drawCircleShadow(offsetY = 1.dp, blurRadius = 4.dp)
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(if (btnIsPressed) btnPressBrush else btnNormalBrush),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 32.dp icon sits inside the 44.dp circle. BottomEnd places the
                            // painter within its own bounds.
                            Image(
                                painter = painterResource(id = DrawableIds.likeIcon),
                                contentDescription = "",
                                modifier = Modifier.size(32.dp),
                                alignment = Alignment.BottomEnd
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The same zoomable photo, with no bounds tracking, no like button and no click handling.
 */
@Composable
fun NormalMainPhoto(
    modifier: Modifier = Modifier,
    data: ProfileContentMedia,
    contentPadding: PaddingValues,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) { ZoomableImage(modifier = Modifier, imageUrl = data.url, contentPadding = contentPadding, onZooming, onGesture) }
}
