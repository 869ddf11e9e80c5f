/*
 * Draws the header's boost button: an 80 by 44 dp outer box centers a 68 by 32 dp rounded pill
 * that holds the boost icon and a bold label side by side. Only the pill carries the tap handler,
 * and the whole tree is wrapped in HoneyTheme.NoRippleTheme while the tap uses clickableNoRipple.
 */
package boost.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme
import app.ui.util.clickableNoRipple

@Composable
fun HeaderBoostButton(
    onClick: () -> Unit,
) {
    HoneyTheme.NoRippleTheme {
        // The outer box only reserves space in the header: it leaves (80 - 68) / 2 = 6 dp on each
        // side and (44 - 32) / 2 = 6 dp above and below the pill, and it has no click handler of
        // its own.
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(44.dp),
            contentAlignment = Alignment.Center,
        ) {
            // clip is applied before background so the fill gets the 6 dp rounded corners, and
            // clickableNoRipple comes last, so the tap area is the 68 by 32 dp pill and not the
            // outer box.
            Box(
                modifier = Modifier
                    .width(68.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(color = HoneyColors.boostButtonBackground)
                    .clickableNoRipple { onClick.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                // The Row centers the icon and label vertically against each other, while the
                // pill's Center alignment centers the pair as a whole.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(DrawableIds.boostIcon),
                        contentDescription = "header boost",
                        modifier = Modifier.wrapContentSize(),
                    )
                    // Fixed 2 dp gap between the icon and the label.
                    Spacer(modifier = Modifier.width(2.dp))
                    // The label is resolved through stringResource, so it follows the current
                    // resource configuration.
                    HoneyText(
                        text = stringResource(StringIds.headerBoostLabel),
                        fontWeight = HoneyFontWeight.Bold,
                        fontSize = 12.dp,
                    )
                }
            }
        }
    }
}
