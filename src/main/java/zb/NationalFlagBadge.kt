/*
 * Shows a country flag as a small rounded image in the top-left corner of a box. The flag is
 * fetched by building an image URL from the configured base address and the country code, and the
 * result is converted to an image bitmap for Compose.
 */
package zb

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.core.context.AppConfig
import app.map.compose.nationLoadImage

@Composable
fun NationalFlagBadge(
    modifier: Modifier = Modifier,
    countryCode: String
) {
    // The code is inserted as given, with no case change or check, so "FR" gives `flagImageUrl +
    // "FR.png"`.
    val flagBitmap =
        nationLoadImage(AppConfig.flagImageUrl + countryCode + ".png")
            .asImageBitmap()

    // The box takes its size from the caller's modifier, and TopStart pins the fixed-size flag to
    // its top-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the whole 24 by 18 area while keeping the aspect ratio, and the clip rounds
        // the corners by 4dp.
        Image(
            bitmap = flagBitmap,
            contentDescription = "",
            modifier = Modifier
                .size(width = 24.dp, height = 18.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
