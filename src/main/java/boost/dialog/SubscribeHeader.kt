/*
 * Stateless: each recomposition draws the same close icon and hands taps on it directly to onPrev.
 */
package boost.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.ui.util.clickableNoRipple

/** The subscription screen's top bar: a close button that calls onPrev. */
@Composable
fun SubscribeHeader(onPrev: () -> Unit) {
    // Arrangement.End plus the 16dp horizontal padding keeps the icon 16dp from the end edge,
    // which is the left edge in right-to-left layouts.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
        Image(
            painter = painterResource(DrawableIds.close),
            contentDescription = "close",
            modifier = Modifier.clickableNoRipple(onPrev)
        )
    }
}
