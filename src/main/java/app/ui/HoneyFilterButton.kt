/*
 * Draws a 28dp filter icon in an 8dp-padded Box inside HoneyTheme.NoRippleTheme. While checked is
 * false, a small dot marks the icon. Clicks go to onClick through singleClick with 500L, and the
 * caller's modifier applies to the icon, not the outer Box.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.res.DrawableIds
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.singleClick

@Composable
fun HoneyFilterButton(
    modifier: Modifier = Modifier,
    checked : Boolean= false,
    onClick: () -> Unit = {}
) {
    HoneyTheme.NoRippleTheme {
        // TopEnd aligns both children to the top-right corner, so the smaller dot sits over the
        // icon's top-right corner.
        Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopEnd) {
            // 알림 표시
            if (!checked) {
                // The dot comes before the Image, so without zIndex(1f) the Image would draw over
                // it. The 2dp padding puts the 6dp circle 2dp in from the corner.
                Box(modifier = Modifier
                    .zIndex(1f)
                    .padding(2.dp)
                    .size(6.dp)
                    .background(HoneyColors.dotColor(), CircleShape)
                )
            }
            Image(
                modifier = modifier.size(28.dp)
                    .singleClick(500L, onClick = onClick),
                painter = painterResource(DrawableIds.icFilter),
                contentDescription = "filter",
            )
        }
    }
}
