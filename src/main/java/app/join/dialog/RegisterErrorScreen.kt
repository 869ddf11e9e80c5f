/*
 * Draws a full-screen white error page with an image, a centred message and a single back button
 * stacked in a column. Two flexible spacers hold the column in the vertical middle. The caller
 * supplies the message text, the image resource id and the back callback, which the button invokes
 * directly on click.
 */
package app.join.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.HoneyPrimaryButton
import app.res.StringIds
import app.sentinel.HoneyText
import app.sentinel.HoneyFontWeight
import app.theme.HoneyColors
import app.theme.HoneyTheme

@Composable
fun RegisterErrorScreen(text: String, imageRes: Int, back: () -> Unit) {
    // Status-bar and navigation-bar padding keep content clear of the system bars. Horizontal
    // alignment is Start, so the image and the button each centre themselves through align.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This weighted spacer and the one at the bottom split the leftover height equally, which
        // centres the block vertically. On a screen too short for the content, both shrink to zero
        // height.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(imageRes),
            contentDescription = "ErrorImg",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The text spans the full width and is centred by textAlign, not by align.
        HoneyText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color8,
            fontSize = 16.dp,
            fontWeight = HoneyFontWeight.Body,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(32.dp))

        HoneyTheme {
            // The button is at least 170dp wide and can grow with its label. The label stays on
            // one line and is ellipsised if it runs out of room.
            HoneyPrimaryButton(
                onClick = back,
                text = stringResource(StringIds.errorBackButton),
                modifier = Modifier
                    .widthIn(min = 170.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 12.dp),
                shape = RoundedCornerShape(25.dp),
                contentPadding = PaddingValues(horizontal = 20.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}
