/*
 * Draws a full-width bottom bar with two circular buttons, refuse on the left and like-send on the
 * right, pushed to opposite edges. Each button keeps its own remembered interaction source, and
 * that source's pressed state picks between two vertical gradients for the button's 60 dp circle.
 * A tap first calls onVibrator with ClickType.SINGLE, then hands the action to singleClickEvent,
 * which runs onRefuse or onLikeSend. NoRippleTheme wraps the row, so the gradient swap is the
 * pressed feedback shown.
 */
package like.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.context.ClickType
import app.res.DrawableIds
import app.theme.HoneyTheme.NoRippleTheme
import app.theme.HoneyColors.color32
import app.theme.HoneyColors.color79
import app.ui.compose.drawCircleShadow
import app.ui.util.SingleClickListener
import app.ui.util.singleClick

@Composable
fun LikeBottomFloating(
    singleClickEvent: SingleClickListener,
    onRefuse: () -> Unit,
    onLikeSend: () -> Unit,
    onVibrator: (type: ClickType) -> Unit,
) {
    // The resting gradient runs from color79 at the top to color32 at the bottom. The pressed
    // brush below uses the reverse order, so a held button shows its shading flipped.
    val BTN_BG_BRUSH = Brush.verticalGradient(
        listOf(
            color79,
            color32,
        )
    )
    val BTN_BG_BRUSH_P = Brush.verticalGradient(
        listOf(
            color32,
            color79,
        )
    )

    // remember keeps one source across recompositions. A new source on each recomposition would
    // drop the press that is being tracked, and the pressed flag would reset.
    val refuseInteractionSource = remember { MutableInteractionSource() }
    // Reading this delegated state in the background call makes the circle recompose whenever the
    // press starts or ends.
    val refusePressed by refuseInteractionSource.collectIsPressedAsState()
    val likeInteractionSource = remember { MutableInteractionSource() }
    // The pressed flag only reflects presses routed through this source, so it must be the same
    // instance passed to singleClick below; a separate source would leave the gradient never
    // flipping.
    val likePressed by likeInteractionSource.collectIsPressedAsState()

    NoRippleTheme {
        // 底部操作区
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左按钮
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .singleClick(1000, refuseInteractionSource, null) {
                        // The haptic is triggered before singleClickEvent is consulted, so it does
                        // not depend on what the listener decides.
                        onVibrator(ClickType.SINGLE)
                        // The action goes through the shared singleClickEvent on top of the 1000
                        // ms guard in singleClick, so taps on either button pass the same
                        // listener.
                        singleClickEvent.onSingleClick {
                            // onRefuse runs only inside the listener's block, so whether and when
                            // it fires is up to onSingleClick.
                            onRefuse()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                //按钮阴影样式
                Box(
                    modifier = Modifier
                        .drawCircleShadow(offsetX = 1.dp, offsetY = 4.dp) //阴影
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(if (refusePressed) BTN_BG_BRUSH_P else BTN_BG_BRUSH),
                    contentAlignment = Alignment.Center
                ) {
                    // The 40 dp icon sits centred in the 60 dp circle, which leaves 10 dp on each
                    // side. The 72 dp outer box is the touch area, 6 dp wider than the circle on
                    // each side. A null contentDescription gives the icon no accessibility label.
                    Image(
                        painter = painterResource(DrawableIds.ic_like_refuse),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            }

            // 右按钮
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .singleClick(1000, likeInteractionSource, null) {
                        // This mirrors the left button: the haptic comes first, then the action
                        // goes through the shared listener.
                        onVibrator(ClickType.SINGLE)
                        singleClickEvent.onSingleClick {
                            // onLikeSend is reached only through singleClickEvent, the same gate
                            // that guards onRefuse.
                            onLikeSend()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                //按钮阴影样式
                Box(
                    modifier = Modifier
                        .drawCircleShadow(offsetX = 1.dp, offsetY = 4.dp) //阴影
                        .size(60.dp)
                        .clip(CircleShape)
                        .background(if (likePressed) BTN_BG_BRUSH_P else BTN_BG_BRUSH),
                    contentAlignment = Alignment.Center
                ) {
                    // Same sizing as the refuse icon, so both buttons look alike apart from their
                    // drawable.
                    Image(
                        painter = painterResource(DrawableIds.ic_like_send),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
            }
        }
    }
}
