/*
 * Holds one composable lambda in an object, so the same value can be handed wherever content is
 * passed as a parameter. It shows the boost image, a 16 dp gap and a centred confirmation message.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

internal object BoostConfirmComposables {
    val confirmContent: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(DrawableIds.boost_image),
            contentDescription = "boost image"
        )
        // The gap only separates the image and text vertically if the caller places this content
        // in a column-like layout.
        Spacer(Modifier.height(16.dp))
        HoneyText(
            text = stringResource(StringIds.confirmMessage),
            color = HoneyColors.color8,
            fontSize = 15.dp,
            fontWeight = HoneyFontWeight.Regular,
            textAlign = TextAlign.Center,
        )
    }
}
