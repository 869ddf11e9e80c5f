/*
 * Shows a profile's main photo. When media is present it draws a zoomable image and, unless
 * hidden, a round action button; when it is absent it draws a square placeholder chosen by the
 * gender code. HomeMainPhotoLayout only picks the branch and forwards its callbacks to
 * MainPhotoLayout. On every layout pass MainPhotoLayout stores the photo box's root position and
 * size in remembered state. The button click later reads that state and hands it to onPhotoClick,
 * while zoom and gesture events from ZoomableImage are reshaped before they are forwarded.
 */
package com.zaldebex.global.home.component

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.theme.HoneyTheme
import app.theme.HoneyColors.color25
import app.theme.HoneyColors.color6
import app.ui.util.SingleClickListener
import app.ui.zoom.ZoomableImage
import androidx.compose.runtime.mutableStateOf
import app.map.compose.circleShadow
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.pxToDp
import profile.content.ProfileContentMedia

/**
 * Public entry point. onPhotoClick is optional in the signature, but it must be supplied whenever
 * media is non-null, because that branch unwraps it with !!.
 */
@Composable
fun HomeMainPhotoLayout(
    modifier: Modifier = Modifier,
    hideAction: Boolean,
    media: ProfileContentMedia?,
    gender: String,
    values: PaddingValues = PaddingValues(horizontal = 12.dp),
    singleClickEvent: SingleClickListener,
    onPhotoClick: ((ProfileContentMedia, Offset, Size) -> Unit)? = null,
    onZooming: (Boolean, Offset, MutableState<TransformOrigin>) -> Unit,
    onGesture: (TransformOrigin, Float) -> Unit,
    onHeightChanged: ((Float) -> Unit)? = null,
    onVibrator: (ClickType) -> Unit,
) {

    if (media != null) {
        MainPhotoLayout(
            modifier = modifier,
            hideAction = hideAction,
            media = media,
            values = values,
            singleClickEvent = singleClickEvent,
            onPhotoClick = onPhotoClick!!,
            onZooming = onZooming,
            onGesture = onGesture,
            onHeightChanged = onHeightChanged,
            onVibrator = onVibrator
        )
    } else {
        // The placeholder always uses a 12dp horizontal padding, whatever values holds.
        Box(
            modifier = modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only the exact codes "m" and "f" select an avatar image. Any other value, including
            // a different letter case, falls through to a plain rounded box in color6 with the
            // same square shape.
            if (gender == "m") Image(
                painter = painterResource(id = DrawableIds.defaultAvatarMale),
                contentDescription = "Default Avatar",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
            ) else if (gender == "f") Image(
                painter = painterResource(id = DrawableIds.defaultAvatarFemale),
                contentDescription = "Default Avatar",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(
                            color = color6,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
            }
        }
    }
}

/**
 * Lays out the image and its action button over one shared Box, whose measured bounds the click
 * handler reports.
 */
@Composable
private fun MainPhotoLayout(
    modifier: Modifier = Modifier,
    hideAction: Boolean,
    media: ProfileContentMedia,
    values: PaddingValues,
    singleClickEvent: SingleClickListener,
    onPhotoClick: (ProfileContentMedia, Offset, Size) -> Unit,
    onZooming: (Boolean, Offset, MutableState<TransformOrigin>) -> Unit,
    onGesture: (TransformOrigin, Float) -> Unit,
    onHeightChanged: ((Float) -> Unit)? = null,
    onVibrator: (ClickType) -> Unit,
) {
    // Stays at Offset.Zero and a zero Size until the first onGloballyPositioned call, so a click
    // before that reports empty bounds.
    val boxY = remember { mutableStateOf(Offset.Zero) }
    val boxSize = remember { mutableStateOf(Size(0f, 0f)) }

    // The screen width in dp later sets the overlay height. On a 400dp-wide screen the overlay is
    // 376dp tall, so the button sits near the bottom of a square photo.
    val context = LocalView.current.context
    val widthPx = context.resources.displayMetrics.widthPixels
    val widthDp = widthPx.pxToDp(context).dp

    // This gradient reverses bottomGradient's colour order and is used only while the button is
    // held.
    val pressBottomGradient =
        Brush.verticalGradient(
            listOf(
                color25,
                color6
            )
        )

    val bottomGradient =
        Brush.verticalGradient(
            listOf(
                color6,
                color25
            )
        )

    // The clickable below and isPressed share this source, so the button background swaps
    // gradients while a press is in progress.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Box(
        modifier =
            modifier
                .onGloballyPositioned { layoutCoordinates ->
                    val direction = LayoutDirection.Ltr
                    // LayoutDirection.Ltr is fixed, so the left padding is added even in
                    // right-to-left layouts. If 12dp converts to 36px and the box starts at root x
                    // 0, the stored x is 36.
                    boxY.value = Offset(
                        layoutCoordinates.positionInRoot().x + values.calculateLeftPadding(direction).value.dpToPx(context).toFloat(),
                        layoutCoordinates.positionInRoot().y
                    )
                    // The right padding is taken to equal the left one, so twice the left padding
                    // is subtracted. A 1080px-wide box with 36px of padding per side gives a width
                    // of 1008, and the height is kept as measured.
                    boxSize.value = Size(
                        layoutCoordinates.size.width - values.calculateLeftPadding(direction).value.dpToPx(context).toFloat() * 2,
                        layoutCoordinates.size.height.toFloat()
                    )
                    // reports the box height in px plus an 80dp margin
                    onHeightChanged?.invoke((layoutCoordinates.size.height + 80.dp.value.dpToPx(context).toFloat()))
                },
        contentAlignment = Alignment.TopStart
    ) {
        // The third zoom argument from the image is discarded. A new TransformOrigin.Center state
        // is built on each call, so anything the caller writes to it never reaches ZoomableImage.
        // Gesture offsets are passed unchanged as the x and y pivot fractions.
        ZoomableImage(
            modifier = Modifier,
            imageUrl = media.url,
            contentPadding = values,
            onZooming = { zooming, offset, _ -> onZooming(zooming, offset, mutableStateOf(TransformOrigin.Center)) },
            onGesture = { offset, zoom -> onGesture(TransformOrigin(offset.x, offset.y), zoom) }
        )

        // When hideAction is true, only the image is drawn and no click path exists.
        if (!hideAction) HoneyTheme.NoRippleTheme {
            // This overlay spans the width and the screen-derived height. Its end and bottom
            // padding push the button into the lower right corner of the photo.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(widthDp - 24.dp)
                        .padding(
                            end = 24.dp,
                            bottom = 12.dp
                        ),
                contentAlignment = Alignment.BottomEnd
            ) {
                // A 44dp touch target with no indication, since pressed feedback comes from the
                // gradient swap.
                Box(
                    modifier =
                        Modifier
                            .size(44.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // The listener decides whether this tap runs. If it does, the
                                // vibration fires before onPhotoClick, and the bounds are read at
                                // tap time, so they reflect the latest layout.
                                singleClickEvent.onSingleClick {
                                    onVibrator(ClickType.SINGLE)
                                    onPhotoClick(
                                        media,
                                        boxY.value,
                                        boxSize.value
                                    )
                                }
                            },
                    contentAlignment = Alignment.Center
                ) {
                    // The shadow is applied before clip so that the blur is drawn outside the
                    // circle rather than cut off by it.
                    Box(
                        modifier =
                            Modifier
                                .circleShadow(
                                    color = Color.Black,
                                    offsetX = 0.dp,
                                    offsetY = 1.dp,
                                    blurRadius = 4.dp
                                )
                                .size(44.dp)
                                .clip(shape = CircleShape)
                                .background(if (isPressed) pressBottomGradient else bottomGradient),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 32dp icon is centred in the 44dp circle. Its empty description gives
                        // it no spoken label.
                        Image(
                            painter = painterResource(DrawableIds.photoActionIcon),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp),
                            alignment = Alignment.BottomEnd,
                        )
                    }
                }
            }
        }
    }
}
