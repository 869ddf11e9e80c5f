/*
 * Builds one FontFamily from three font resources at normal, medium and bold weights, plus a
 * Typography whose body1 uses it. Both are created once, on first access, and the getters return
 * the same instances each time.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.res.ViewIds

object HoneyTypography {

    private val fontFamily = FontFamily(
        Font(ViewIds.fontRegular, FontWeight.Normal, FontStyle.Normal),
        Font(ViewIds.fontMedium, FontWeight.Medium, FontStyle.Normal),
        Font(ViewIds.fontBold, FontWeight.Bold, FontStyle.Normal)
    )

    /**
     * Only body1 is set here: 14sp text on a 24sp line with 0.5sp spacing. Every other Typography
     * style keeps the Material defaults.
     */
    private val typography = Typography(
        body1 = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        )
    )

    fun getFontFamily(): FontFamily {
        return fontFamily
    }

    fun getTypography(): Typography {
        return typography
    }
}
