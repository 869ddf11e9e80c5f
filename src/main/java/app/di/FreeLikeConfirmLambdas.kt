/*
 * Holds a stateless composable body for the free-like confirmation, showing only one centered,
 * medium-weight message with no image or buttons.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res.StringIds
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors

object FreeLikeConfirmLambdas {
    /**
     * Emits a single text node, so spacing and alignment around it come from whatever layout
     * composes this lambda.
     */
    val content: @Composable () -> Unit = {
        HoneyText(text = stringResource(StringIds.freeLikeConfirmMessage), textAlign = TextAlign.Center, color = HoneyColors.color8, fontSize = 15.dp, fontWeight = HoneyFontWeight.Medium)
    }
}
