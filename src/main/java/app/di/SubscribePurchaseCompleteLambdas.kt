/*
 * Provides the composable body for the purchase-complete dialog: an image, a 12 dp gap and a
 * centered bold message. It differs from the like bodies in its bold text and its smaller gap.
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

object SubscribePurchaseCompleteLambdas {
    /**
     * Emits three siblings without a wrapping Column, so the slot that receives this lambda
     * decides how they are arranged.
     */
    val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.amberImage),
            contentDescription = "amber image",
        )
        Spacer(modifier = Modifier.height(12.dp))
        HoneyText(text = stringResource(StringIds.subscribePurchaseCompleteMessage), textAlign = TextAlign.Center, color = HoneyColors.color8, fontSize = 15.dp, fontWeight = HoneyFontWeight.Bold)
    }
}
