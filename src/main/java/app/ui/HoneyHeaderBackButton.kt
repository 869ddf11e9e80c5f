/*
 * Draws a 28dp back icon centered in an 8dp-padded Box inside HoneyTheme.NoRippleTheme, and passes
 * clicks on the icon to onClick through singleClick with 500L.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyTheme
import app.ui.util.singleClick

/**
 * HoneyHeaderBackButton
 * @param modifier   Modifier Treatment
 * @param onClick    Listener Impl
 */
@Composable
fun HoneyHeaderBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    HoneyTheme.NoRippleTheme {
        // The caller's modifier is used here for the Box and again below for the Image, so
        // whatever it carries applies at both levels.
        Box(modifier = modifier.padding(8.dp), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = DrawableIds.icBack),
                contentDescription = "back",
                modifier = modifier
                    .size(28.dp)
                    .singleClick(500L, onClick = onClick)
            )
        }
    }
}
