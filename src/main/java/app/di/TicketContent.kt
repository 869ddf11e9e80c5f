/*
 * Draws one benefit line as a single HoneyText. The accent flag drives colour, weight and alpha
 * together, so only accented words fade with accentAlpha.
 */
package app.di

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.sentinel.HoneyFontWeight
import app.sentinel.HoneyText
import app.theme.HoneyColors
import com.zaldebex.global.common_model.subscribe.BenefitData

/**
 * One line of the subscription benefit list: the benefit's word, an accented one in the accent colour at the
 * blinking accentAlpha. The last line has no gap below it.
 */
@Composable
fun TicketContent(isLast: Boolean, input: BenefitData, context: Context, accentAlpha: Float, isFirst: Boolean = false) {
    // Middle lines get 4dp above and 4dp below, so two neighbouring middle lines sit 8dp apart.
    // isFirst drops the top gap and isLast the bottom one, so a single line with both flags set
    // has no padding at all.
    HoneyText(
        text = input.word,
        modifier = Modifier
            .padding(top = if (isFirst) 0.dp else 4.dp, bottom = if (isLast) 0.dp else 4.dp)
            .alpha(if (input.accent) accentAlpha else 1f),
        color = if (input.accent) HoneyColors.color47 else HoneyColors.color13,
        fontSize = 14.dp,
        fontWeight = if (input.accent) HoneyFontWeight.Bold else HoneyFontWeight.Body
    )
}
