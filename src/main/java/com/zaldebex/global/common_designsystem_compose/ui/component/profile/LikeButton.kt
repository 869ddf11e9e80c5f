/*
 * Two composables draw the same round like button pinned to the bottom-end corner of an outer box.
 * They differ only in how that box is sized: by the caller's width and optional height, or as a
 * square from the screen width. Each keeps a remembered interaction source shared by clickable and
 * the brush choice, so the gradient swaps while a press lasts. A click goes through
 * singleClickEvent first, then onVibrator(ClickType.SINGLE), then onClickLike, in that order.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.res.DrawableIds
import app.ui.util.SingleClickListener
import effect.coloredShadow
import com.zaldebex.global.common_util.extension.pxToDp

/**
 * Draws the like button in a box of the given width; the box takes the given height, or its
 * content's height when none is passed.
 */
@Composable
fun LikeButtonHeightLayout(
    width: Dp,
    height: Dp? = null,
    unlikedBrush: Brush = Brush.verticalGradient(listOf(HoneyColors.color79, HoneyColors.color30)),
    likedBrush: Brush = Brush.verticalGradient(listOf(HoneyColors.color30, HoneyColors.color79)),
    singleClickEvent: SingleClickListener,
    onVibrator: (type: ClickType) -> Unit,
    onClickLike: () -> Unit,
) {
    // Without a height the box wraps its content, so its height is that of the 44 dp button plus
    // the 12 dp bottom padding.
    val modifier = when(height) {
        null -> {
            // clip comes before padding, so the 12 dp rounded corners cut the outer box, padding
            // area included.
            Modifier
                .width(width)
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .padding(end = 12.dp, bottom = 12.dp)
        }
        else -> {
            // With a height, the padding sits inside it: for 200 dp, the button's bottom edge
            // lands at 188 dp.
            Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(12.dp))
                .padding(end = 12.dp, bottom = 12.dp)
        }
    }
    // The same interaction source is passed to clickable below, so pressing the 44 dp touch box
    // drives isPressed, which swaps the background brush.
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed is true only while a press is held, so likedBrush shows during the touch and the
    // unliked gradient returns on release or cancel.
    val isPressed by interactionSource.collectIsPressedAsState()
    HoneyTheme.NoRippleTheme {
        // BottomEnd alignment together with the padding keeps the button pinned 12 dp from the
        // bottom and end edges whatever the outer size.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomEnd
        ) {
            // The touch area and the drawn circle share the 44 dp size, and with indication = null
            // the brush swap is the only press feedback.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The vibration and the like callback both run inside onSingleClick, so
                        // whatever that listener filters out produces neither haptic feedback nor
                        // a like.
                        singleClickEvent.onSingleClick {
                            onVibrator(ClickType.SINGLE)
                            onClickLike.invoke()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // With the default brushes a press flips the gradient, so color79 over color30
                // becomes color30 over color79.
                Box(
                    modifier = Modifier
                        .coloredShadow(borderRadius = 1.dp, shadowRadius = 4.dp)
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(
                            brush = if (isPressed) likedBrush else unlikedBrush
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The empty contentDescription leaves the icon without an accessibility label.
                    Image(
                        painter = painterResource(DrawableIds.likeIcon),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        alignment = Alignment.BottomEnd
                    )
                }
            }

        }
    }
}


/**
 * Same button and press handling as LikeButtonHeightLayout; only the outer box differs, being a
 * square derived from the screen width and margin.
 */
@Composable
fun LikeButtonFullWidthLayout(
    margin: Dp = 12.dp,
    unlikedBrush: Brush = Brush.verticalGradient(listOf(HoneyColors.color79, HoneyColors.color30)),
    likedBrush: Brush = Brush.verticalGradient(listOf(HoneyColors.color30, HoneyColors.color79)),
    singleClickEvent: SingleClickListener,
    onVibrator: (type: ClickType) -> Unit,
    onClickLike: () -> Unit,
) {
    // Reads the context from the hosting View so the real screen width in pixels can be taken from
    // its display metrics; the result is not remembered, so it is read again on each
    // recomposition.
    val ctx = LocalView.current.context
    // widthPixels is the whole display's width, not the width this composable is given by its
    // parent.
    val displayMetrics = ctx.resources.displayMetrics
    val realWidth = displayMetrics.widthPixels
    // Screen width minus the margin on both sides
    val width = pxToDp(realWidth, ctx).dp - (margin * 2)
    // size() uses the computed width for both sides, so the layout is a square as wide as the
    // screen minus both margins, e.g. a 360 dp screen with the default 12 dp margin gives a 336 dp
    // square.
    val modifier = Modifier
        .size(width)
        .clip(RoundedCornerShape(12.dp))
        .padding(end = 12.dp, bottom = 12.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The remembered source survives recomposition, so a press in progress keeps isPressed true
    // until it ends.
    val isPressed by interactionSource.collectIsPressedAsState()
    HoneyTheme.NoRippleTheme {
        // For example, in a 336 dp square the 12 dp end and bottom padding put the button's outer
        // corner at 324 dp on both axes.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomEnd
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Neither callback runs unless singleClickEvent lets the click through;
                        // when it does, the vibration comes before the like.
                        singleClickEvent.onSingleClick {
                            onVibrator(ClickType.SINGLE)
                            onClickLike.invoke()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The gradient follows isPressed as in the height variant, so no liked look is
                // kept once the press ends.
                Box(
                    modifier = Modifier
                        .coloredShadow(borderRadius = 1.dp, shadowRadius = 4.dp)
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(
                            brush = if (isPressed) likedBrush else unlikedBrush
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // A 32 dp icon centred in the 44 dp circle leaves 6 dp on each side.
                    Image(
                        painter = painterResource(DrawableIds.likeIcon),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp),
                        alignment = Alignment.BottomEnd
                    )
                }
            }
        }
    }
}
