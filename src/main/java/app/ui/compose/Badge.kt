/*
 * Draws a small rounded label whose background color and text come from badgeType. "New", "Online"
 * and "Nearby" each pick a theme color and a string resource. The choice is written into
 * remembered state before the Box and its HoneyText read it. Any other value writes nothing, so
 * the label keeps whatever the state holds, which starts as a transparent background with empty
 * text.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.res.StringIds

@Composable
fun Badge(
    badgeType: String
) {
    // Neither remember call has a key, so both state values outlive a change of badgeType and are
    // only overwritten by a matching branch below.
    var containerBackgroundColor by remember { mutableStateOf(Color.Transparent) }
    var badgeText by remember { mutableStateOf("")}

    // Matching is exact and case-sensitive, so "new" or "NEW" takes no branch and leaves the
    // previous color and text in place.
    when (badgeType) {
        "New" -> {
            containerBackgroundColor = HoneyColors.color62
            badgeText = stringResource(StringIds.badge_new)
        }
        "Online" -> {
            containerBackgroundColor = HoneyColors.color61
            badgeText = stringResource(StringIds.badge_online)
        }
        "Nearby" -> {
            containerBackgroundColor = HoneyColors.color63
            badgeText = stringResource(StringIds.badge_nearby)
        }
    }

    // The width follows the text and the height is fixed at 20.dp, with a corner radius of 11.dp.
    // A radius of at least half the height rounds both ends fully.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(20.dp)
            .background(
                color = containerBackgroundColor,
                shape = RoundedCornerShape(11.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 3.dp bottom padding and zero top padding push the text upward inside the 20.dp box,
        // which centers the text together with its padding.
        HoneyText(
            text = badgeText,
            fontSize = 12.dp,
            color = HoneyColors.color6,
            fontWeight = HoneyFontWeight.Medium,
            modifier = Modifier.padding(
                start = 7.dp,
                end = 7.dp,
                top = 0.dp,
                bottom = 3.dp
            )
        )
    }
}
