/*
 * Provides the composable body for a like confirmation: an image above a centered medium-weight
 * message, separated by a 16 dp gap. It holds no state and takes no callbacks, so it only renders.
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

object LikeConfirmLambdas {
    /**
     * Emits image, spacer and text as siblings with no wrapping Column, so how they stack depends
     * on the layout this lambda is composed into.
     */
    val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.likeImage),
            contentDescription = "like image",
        )
        Spacer(modifier = Modifier.height(16.dp))
        HoneyText(text = stringResource(StringIds.likeConfirmMessage), textAlign = TextAlign.Center, color = HoneyColors.color8, fontSize = 15.dp, fontWeight = HoneyFontWeight.Medium)
    }
}
