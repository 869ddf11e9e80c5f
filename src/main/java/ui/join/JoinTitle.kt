/*
 * Draws a step header that animates between two layouts chosen by expanded. Collapsed, a 40dp icon
 * sits above a 24dp title. Expanded, that icon fades out, a 24dp copy of the same iconRes fades in
 * at the top-left, and the title shrinks and slides beside the small icon. Seven animated values
 * are derived from expanded and read inside one tree, where an inner Box stacks a small-icon
 * column under a big-icon-and-text column so that both icons share the same corner.
 */
package ui.join

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

/**
 * subtitle defaults to empty, which drops the subtitle block. expanded defaults to false, so a
 * caller that never passes it gets the static collapsed layout with no motion.
 */
@Composable
fun JoinTitle(
    title : String,
    subtitle: String = "",
    @DrawableRes iconRes : Int,
    expanded : Boolean = false
){
    // Every animation here uses tween(300), so the icons, text and spacing all move together. Give
    // any new animation the same duration to keep them in step.
    val offsetX = animateDpAsState(
        targetValue = if (expanded) 28.dp else 0.dp,
        tween(300),
        label = "offSetX",
    )

    // A value of -44dp equals the 40dp big icon plus the 4dp spacer below it. When expanded, this
    // places the title level with the small icon.
    val offsetY = animateDpAsState(
        targetValue = if (expanded) (-44).dp else 0.dp,
        tween(300),
        label = "offSetY"
    )

    // The big and small icon alphas run in opposite directions, so only one icon is visible once
    // the animation ends.
    val bigImageAlpha = animateFloatAsState(
        targetValue = if (expanded) 0f else 1f,
        tween(300),
        label = "bigImageAlpha"
    )

    // The small icon's top padding goes from 16dp to 5dp, so the icon rises while it fades in.
    // Expanded, it covers y 5dp to 29dp.
    val smallImagePadding = animateDpAsState(
        targetValue = if (expanded) 5.dp else 16.dp,
        tween(300),
        label = "smallImagePadding"
    )

    val smallImageAlpha = animateFloatAsState(
        targetValue = if (expanded) 1f else 0f,
        tween(300),
        label = "smallImageAlpha"
    )

    // The space above the whole header goes from 24dp to 7dp, so expanding saves 17dp at the top
    // of the screen.
    val margin = animateDpAsState(
        targetValue = if (expanded) 7.dp else 24.dp,
        tween(300),
        label = "margin"
    )

    // The title size goes from 24 to 18. The value is a Dp and is passed as it is to HoneyText's
    // fontSize.
    val textSize = animateDpAsState(
        targetValue = if (expanded) 18.dp else 24.dp,
        tween(300),
        label = "textSize"
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // margin.value is read during composition, so each animation frame recomposes this column
        // and moves everything below it.
        Spacer(modifier = Modifier.height(margin.value))
        Box(
            contentAlignment = Alignment.TopStart
        ){
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(smallImagePadding.value))
                // The small icon reuses iconRes at 24dp. Its contentDescription is null, so
                // accessibility services treat it as decorative.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(smallImageAlpha.value)
                )
            }

            // This column is drawn over the small icon in the same Box. The 40dp icon plus the 4dp
            // spacer is 44dp, so the y offset of -44dp lifts the text to the top of the Box.
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The big icon keeps its 40dp layout size even at alpha 0, which is why the text
                // needs the negative y offset to move up.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .alpha(bigImageAlpha.value)
                        .size(40.dp)
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Offset moves the text only when drawn and does not shrink the layout. The Box
                // keeps its full collapsed height even when expanded.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .offset(
                            x = offsetX.value,
                            y = offsetY.value
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When expanded, the text's left edge sits at 4dp start padding plus 28dp
                    // offset, which is 32dp. That leaves 8dp of space to the right of the 24dp
                    // small icon drawn at x 0.
                    HoneyText(
                        text = title,
                        color = HoneyColors.color8,
                        fontSize = textSize.value,
                        fontWeight = HoneyFontWeight.Title
                    )
                    // The subtitle and its spacer are left out entirely when the subtitle is
                    // empty, the default, so there is no gap under the title.
                    if (subtitle.isNotEmpty()){
                        // Unlike the title, the subtitle does not animate. On toggle, its spacer
                        // jumps between 4dp and 2dp and its size between 14 and 13.
                        Spacer(modifier = Modifier.height(
                            if(expanded)
                                2.dp
                            else
                                4.dp
                        ))
                        HoneyText(
                            text = subtitle,
                            color = HoneyColors.color11,
                            fontSize = if (expanded)
                                13.dp
                            else
                                14.dp,
                            fontWeight = HoneyFontWeight.Subtitle
                        )
                    }
                }
            }
        }
    }
}
