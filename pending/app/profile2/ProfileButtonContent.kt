/*
 * Draws a fixed-width, clickable menu button with centered label text. Its click handler comes
 * from DismissOnClick, built from the dismiss callback and the shared menu state, so the button
 * itself holds no state.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldebex.global.feature_profile_compose.component.MenuState
import app.sentinel.HoneyText
import sentinel.HoneyTextStyle
import app.theme.HoneyColors

@Composable
fun ProfileButtonContent(onDismiss: () -> Unit, menuState: MutableState<MenuState>) {
    // Width 116dp and height at least 40dp; the padding comes after sizing, so it is taken from
    // inside that size, leaving an inner area of at least 108 by 32dp.
    val modifier = Modifier
        .width(116.dp)
        .heightIn(min = 40.dp)
        .padding(4.dp)
    // Because clickable follows padding, the touch and ripple region is the inner area, not the
    // outer 4dp margin.
    val clickableModifier = modifier.clickable(
        onClick = DismissOnClick(onDismiss, menuState)
    )
    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        HoneyText(
            text = "",
            modifier = Modifier,
            color = HoneyColors.color3,
            fontSize = 15.dp,
            style = HoneyTextStyle.Label,
            textAlign = TextAlign.Center
        )
    }
}
