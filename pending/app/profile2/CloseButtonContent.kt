/*
 * A private composable that draws one bubble-menu entry as a centered text label in a box 116 dp
 * wide and at least 40 dp tall. A tap runs the caller's action and then writes CLOSE into the
 * shared bubbleType state. ProfileMenuTrigger writes OPEN into that same state, so the two
 * together drive the menu's visibility.
 */
package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyText
import app.sentinel.HoneyTextVariant
import app.theme.HoneyColors
import app.res.StringIds
import com.zaldebex.global.feature_profile_compose.component.MenuState

/** Bubble menu item that runs [callback] and then closes the menu. */
@Composable
private fun CloseButtonContent(callback: () -> Unit, bubbleType: MutableState<MenuState>) = Box(
    modifier = Modifier
        .width(116.dp)
        .heightIn(min = 40.dp)
        .padding(4.dp)
        .clickable {
            // This runs before the state write, so the callback still sees bubbleType unchanged.
            callback()
            // Any composable reading bubbleType recomposes when this CLOSE value is written.
            setBubbleType(bubbleType, MenuState.CLOSE)
        },
    contentAlignment = Alignment.Center,
) {
    // The label comes from a string resource.
    HoneyText(
        text = stringResource(StringIds.bubbleMenuItemLabel),
        modifier = Modifier,
        textColor = HoneyColors.color8,
        fontSize = 15.dp,
        variant = HoneyTextVariant.Standard,
        textAlign = TextAlign.Center,
    )
}
