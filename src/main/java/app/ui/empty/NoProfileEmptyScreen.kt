/*
 * Draws a full-screen empty state when the user has no profile: an image, a title, a centered
 * message and a primary button, stacked and centered on the themed background. When a profile
 * exists, the composable emits nothing. The caller decides what happens on a tap through onClick.
 */
package app.ui.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.ui.HoneyPrimaryButton

@Composable
fun NoProfileEmptyScreen(
    hasProfile: Boolean,
    modifier : Modifier = Modifier,
    onClick: () -> Unit,
) {
    // With hasProfile true, nothing is composed, so this composable takes no space in its parent.
    if (!hasProfile) {

        // The caller's modifier comes first in the chain, so any size or padding it sets is
        // applied before fillMaxSize and the background.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(HoneyColors.backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // The column wraps its content, so the Box's center alignment centers the whole stack.
            // Arrangement.Top only keeps the children packed from the top within it.
            Column(
                verticalArrangement   = Arrangement.Top,
                horizontalAlignment   = Alignment.CenterHorizontally,
            ) {
                Image(painter = painterResource(DrawableIds.noProfileImage), contentDescription = "NoProfileImage")
                // The spacers set the gaps between items: 12 dp below the image, 8 dp below the
                // title and 16 dp above the button.
                Spacer(modifier = Modifier.height(12.dp))
                HoneyText(
                    text = stringResource(StringIds.noProfileTitle),
                    color = HoneyColors.honeyTextColor,
                    fontSize = 18.dp,
                    fontWeight = HoneyFontWeight.Title,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Only the message sets TextAlign.Center, so lines that wrap stay centered under
                // the single-line title.
                HoneyText(
                    text = stringResource(StringIds.noProfileMessage),
                    color = HoneyColors.honeyTextColor,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Body,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // With icon null, the button shows only text. It has 45 dp rounded corners and
                // 53.5 dp of padding on each side, so a label of width w gives a button about w +
                // 107 dp wide.
                HoneyPrimaryButton(
                    text = stringResource(StringIds.noProfileButton),
                    icon = null,
                    shape = RoundedCornerShape(45.dp),
                    contentPadding = PaddingValues(horizontal = 53.5.dp),
                    onClick = { onClick() },
                )
            }
        }
    }
}
