/*
 * Builds a full-screen, stateless sign-up error layout. From top to bottom it shows a centered
 * title, a default image, an optional row with a label and the login platform's icon, and a
 * full-width button. Two equal weighted spacers center the title, image and row in the height left
 * over, so the button sits near the bottom. The screen keeps no state, and a button tap only calls
 * the caller's onClick.
 */
package app.join.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import app.theme.HoneyTheme.NoRippleTheme
import app.ui.HoneyPrimaryButton

/**
 * Error screen for a social sign-up; shows the icon of the given login platform, if known.
 */
@Composable
fun RegisterSocialErrorScreen(
    loginPlatform: String,
    onClick: () -> Unit,
) {
    // The background is applied before the inset paddings, so white fills the area behind the
    // status and navigation bars while the content stays clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 12.dp)
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // This spacer and the one above the button both take weight 1f, so they split the free
        // height equally.
        Spacer(modifier = Modifier.weight(1f))

        HoneyText(
            text = stringResource(StringIds.socialErrorTitle),
            modifier = Modifier.fillMaxWidth(),
            color = HoneyColors.color13,
            fontSize = 18.dp,
            fontWeight = HoneyFontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(39.dp))

        Image(
            painter = painterResource(DrawableIds.defaultImage),
            contentDescription = "default image"
        )

        Spacer(modifier = Modifier.height(25.dp))
        // Platform codes mapped to their icons; unknown codes show no row
        val sourceImageId = when (loginPlatform) {
            "g" -> DrawableIds.platformIconG
            "f" -> DrawableIds.platformIconF
            "a" -> DrawableIds.platformIconA
            else -> null
        }
        // For "g" the row shows platformIconG; an unknown code such as "x" gives null, and nothing
        // is drawn here, though the 25dp spacer above still stays.
        sourceImageId?.let {
            // The row is only as wide as its content, so the Column's horizontal alignment centers
            // the label and icon as one group.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                HoneyText(
                    text = stringResource(StringIds.socialErrorPlatformLabel),
                    color = HoneyColors.color13,
                    fontSize = 15.dp,
                    fontWeight = HoneyFontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(it),
                    contentDescription = "default image"
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        NoRippleTheme {
            // The button fills the width inside the Column's 12dp side padding.
            HoneyPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(StringIds.socialErrorButton),
                fontWeight = HoneyFontWeight.Default,
                shape = RoundedCornerShape(25.dp),
                onClick = onClick
            )
        }

        // Keeps a 24dp gap between the button and the navigation bar inset.
        Spacer(modifier = Modifier.height(24.dp))

    }
}
