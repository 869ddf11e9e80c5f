/*
 * Draws a circular profile marker for the map from a MapMarkerModel. The photo is loaded into a
 * bitmap, cropped into a 62dp circle with a gender-dependent border, and framed by a ring. A
 * relationship badge at the top-left and a country badge near the bottom-right sit above the
 * photo.
 */
package app.mapmarkers

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.map.compose.ringModifier
import app.map.compose.mapLoadImage
import zb.MeetTypeBadge
import zb.NationalFlagBadge
import app.theme.HoneyColors
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

object MarkerIcons {

    @Composable
    fun basicMarkerIcon(data: MapMarkerModel) {
        // A null gender or photo URL is passed as an empty string, so the loader always receives
        // non-null arguments.
        val bitmap = mapLoadImage(data.gender.orEmpty(), data.photoUrl.orEmpty()).asImageBitmap()
        // Only the exact value "m" selects color96; any other value, including null, uses color95.
        val borderColor = if (data.gender == "m") HoneyColors.color96 else HoneyColors.color95
        Box(
            modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 7.dp),
            contentAlignment = Alignment.TopStart
        ) {
            /** 관계 배지 */
            MeetTypeBadge(Modifier.zIndex(1f).offset(-2.dp, -2.dp), data.relationship.orEmpty())
            // zIndex 1 lifts both badges above the photo box, and the 40dp, 46dp offset places the
            // flag toward the lower right of the 62dp circle.
            NationalFlagBadge(Modifier.zIndex(1f).offset(40.dp, 46.dp), data.countryCode.orEmpty())
            Box (
                modifier = ringModifier(
                    Modifier.size(62.dp), HoneyColors.color84, 0.dp, 2.dp, 4.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    bitmap = bitmap, contentDescription = "",
                    modifier = Modifier.border(3.dp, borderColor, CircleShape).clip(CircleShape).size(62.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
