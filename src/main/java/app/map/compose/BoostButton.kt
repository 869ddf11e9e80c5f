/*
 * Draws a 50dp circular boost control whose content is chosen by isBoosting. When idle it shows
 * the boost icon on a bordered circle, and tapping it calls onStartBoost. While boosting there is
 * no tap handler, and three siblings are stacked by zIndex: a progress ring driven by progress, a
 * gold disc holding the icon, and remainBoostTime on top. The caller owns all state and only
 * learns of taps through onStartBoost.
 */
package app.map.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.designsystem.progress.HoneyCircleProgressBar
import app.res.DrawableIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.BrownishSkin
import app.theme.BurntOrange
import app.theme.DeepSapphireBlack
import app.theme.ForestGreen
import app.theme.LuminousGold
import app.theme.MutedGreen
import app.ui.util.clickableNoRipple

@Composable
fun BoostButton(
    isBoosting: Boolean,
    progress: Float,
    remainBoostTime: String,
    onStartBoost: () -> Unit,
) {
    // The outer box sizes itself to whichever 50dp circle is shown, so the circular shadow matches
    // both states.
    Box(
        modifier = Modifier.shadow(
            elevation = 4.dp,
            shape = CircleShape,
            ambientColor = ForestGreen,
        ),
        contentAlignment = Alignment.Center
    ) {
        if (!isBoosting) {
            // Only this branch is clickable, so a tap during a boost does nothing.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(BrownishSkin, CircleShape)
                    .border(2.dp, MutedGreen, CircleShape)
                    .clickableNoRipple(onClick = onStartBoost),
                contentAlignment = Alignment.Center
            ) {
                // The 1dp padding draws the icon at 42dp inside the 2dp border.
                Image(
                    painterResource(DrawableIds.boost),
                    contentDescription = "bootsIcon",
                    modifier = Modifier
                        .size(44.dp)
                        .padding(1.dp),
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(BrownishSkin, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // zIndex sets draw order among the Box children: the ring is at 1, below the disc
                // at 2 and the text at 3.
                HoneyCircleProgressBar(
                    modifier = Modifier
                        .size(50.dp)
                        .zIndex(1f),
                    strokeWidth = 2.dp,
                    color = BurntOrange,
                    trackColor = Color.Transparent,
                    targetProgress = progress,
                )

                // At 44dp the disc leaves a 3dp margin, (50 - 44) / 2, where the 50dp ring stays
                // visible. The alpha comes after background in the chain, so it fades the icon,
                // not the gold fill.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(LuminousGold, CircleShape)
                        .alpha(0.3f)
                        .zIndex(2f),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(DrawableIds.boost),
                        contentDescription = "boostIcon",
                        modifier = Modifier
                            .size(44.dp),
                    )
                }
                HoneyText(
                    text = remainBoostTime,
                    modifier = Modifier.zIndex(3f),
                    color = DeepSapphireBlack,
                    fontSize = 12.dp,
                    fontWeight = HoneyFontWeight.Medium,
                )
            }
        }
    }
}
