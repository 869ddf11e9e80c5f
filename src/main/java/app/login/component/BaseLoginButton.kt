/*
 * Draws a fixed 336 by 50 dp clickable login button in a given color, with an icon on the left and
 * a one-line label beside it. The caller supplies the painter, text and click handler, and the
 * color defaults to a theme color.
 */
package app.login.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

@Composable
fun BaseLoginButton(
    modifier: Modifier = Modifier,
    color: Color = HoneyColors.color57,
    icon: Painter,
    text: String,
    onClick: () -> Unit
) {

    // Clip comes before background, so the fill follows the 25 dp corners, half the 50 dp height,
    // which gives fully rounded ends; clickable comes last, so the touch area is this clipped,
    // sized box.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(25.dp))
            .background(color = color)
            .width(width = 336.dp).height(50.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The 24 dp start and 56 dp end padding are uneven, and the text fills what is left after
        // the icon and the 8 dp spacer, so the label is centered in that space, not in the whole
        // button.
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 24.dp, end = 56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Image(painter = icon, contentDescription = "facebook_login")
                Spacer(modifier = Modifier.width(8.dp))
                HoneyText(
                    text = text,
                    color = HoneyColors.color13,
                    fontSize = 16.dp,
                    fontWeight = HoneyFontWeight.Secondary,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        )
    }
}
