/*
 * Draws a tappable capsule with an amber icon and the given count, centred in a slot at least 56dp
 * wide and 44dp high. It keeps no state: each recomposition rebuilds it from count, and a tap on
 * the capsule only calls onClick. Clip comes before background, so the fill is drawn inside the
 * 6dp rounded corners. Width follows content: if icon and text take 20dp, the row is 36dp and sits
 * centred in the 44dp minimum; at 40dp the capsule reaches 56dp, and anything wider also widens
 * the outer slot.
 */
package boost.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.util.clickableRipple
import app.res.DrawableIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme

/**
 * Shows count as-is through toString, so negative or many-digit values are drawn unchanged and
 * widen the capsule, since width has only a minimum.
 */
@Composable
fun HeaderAmberButton(
    count: Int,
    onClick: () -> Unit,
) {
    // Wrapping in NoRippleTheme applies to the appClickable capsule inside it.
    HoneyTheme.NoRippleTheme {
        // Only the inner capsule is clickable, so taps in the outer 44dp slot around it do
        // nothing; the outer box just reserves layout space and centres the capsule.
        Box(
            // Outer area: at least 56dp wide, 44dp high
            modifier = androidx.compose.ui.Modifier
                .widthIn(min = 56.dp)
                .height(44.dp),
            contentAlignment = Alignment.Center
        ) {
            // Inner capsule with fixed height 32dp
            Box(
                modifier = androidx.compose.ui.Modifier
                    .widthIn(min = 44.dp) // minimum 44dp width
                    .height(32.dp) // fixed inner height
                    .clip(RoundedCornerShape(6.dp))
                    .background(HoneyColors.color21)
                    .clickableRipple { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // Fixed spacing adds 6 + 4 + 6 = 16dp around the icon and text; the capsule grows
                // past 44dp once icon plus text exceed 28dp.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // left padding
                    Spacer(androidx.compose.ui.Modifier.width(6.dp))
                    // amber icon
                    Image(
                        painter = painterResource(DrawableIds.headerAmber),
                        contentDescription = "header amber",
                        modifier = androidx.compose.ui.Modifier
                            .wrapContentSize() // icon natural size
                    )
                    // Gap between icon and count text.
                    Spacer(androidx.compose.ui.Modifier.width(4.dp))
                    // count text
                    HoneyText(
                        text = count.toString(),
                        color = HoneyColors.color47,
                        fontSize = 13.dp,
                        fontWeight = HoneyFontWeight.Bold
                    )
                    // Right padding mirrors the 6dp on the left, so in a capsule wider than its
                    // 44dp minimum the icon and count keep equal margins on both sides.
                    Spacer(androidx.compose.ui.Modifier.width(6.dp))
                }
            }
        }
    }
}
