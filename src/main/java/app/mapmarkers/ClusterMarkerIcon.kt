/*
 * Draws one map cluster marker as a composable: a circular profile photo taken from a
 * representative MapMarkerModel, with a meet-type badge at the top left, a flag badge at the
 * bottom right and a count badge on the right. The size of the count badge grows with the number
 * of items in the cluster. That size also feeds the outer end padding and the badge's vertical
 * offset. The photo is loaded through mapLoadImage directly in the composable body, so it is
 * loaded again on each recomposition.
 */
package app.mapmarkers

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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

import zb.ClusterSizeBadge
import zb.MeetTypeBadge
import zb.NationalFlagBadge
import app.map.compose.mapLoadImage
import app.map.compose.ringModifier
import app.theme.HoneyColors

import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

@Composable
fun ClusterMarkerIcon(count: Int, data: MapMarkerModel) {
    // Null gender or photo URL fields reach mapLoadImage as empty strings.
    val bitmap = mapLoadImage(data.gender.orEmpty(), data.photoUrl.orEmpty()).asImageBitmap()
    // Only a gender of exactly "m" picks color96. Any other value, including null, falls back to
    // color95.
    val pinkColor = if (data.gender == "m") HoneyColors.color96 else HoneyColors.color95
    // The count badge is offset to y = 62dp − iconSize − 6dp, so its bottom edge stays at 56dp.
    // For example, 30dp gives y 26dp and 44dp gives y 12dp. Negative counts and counts of 1000 or
    // more land in the 44dp branch.
    val iconSize = when (count) { // 클러스터 내 아이템 수에 맞게 사이즈 조건 다르게
        in 0..99 -> 30.dp
        in 100..999 -> 36.dp
        else -> 44.dp
    }
    // The end padding of iconSize − 6dp (24dp for a 30dp badge) makes room for the count badge,
    // which is offset to x = 52dp and so reaches past the 62dp photo.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, top = 2.dp, end = iconSize - 6.dp, bottom = 7.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Both badges use zIndex 1 and the count badge uses 2, so the count is drawn above them
        // and all three sit over the photo box.
        MeetTypeBadge(
            modifier = Modifier
                .zIndex(1f)
                .offset(x = -2.dp, y = -2.dp),
            meetType = data.relationship.orEmpty(),
        )
        // 국기 아이콘 (우측 하단)
        NationalFlagBadge(
            modifier = Modifier
                .zIndex(1f)
                .offset(x = 40.dp, y = 46.dp),
            countryCode = data.countryCode.orEmpty(),
        )

        // 클러스터 아이템 사이즈 아이콘
        ClusterSizeBadge(
            modifier = Modifier
                .zIndex(2f)
                .offset(x = 52.dp, y = 62.dp - iconSize - 6.dp),
            count = count,
        )

        Box(
            modifier = ringModifier(
                base = Modifier.size(62.dp),
                progressColor = HoneyColors.color84,
                strokeWidth = 0.dp,
                padding = 2.dp,
                cornerRadius = 4.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // 프로필 이미지
            Image(
                bitmap = bitmap,
                contentDescription = "",
                modifier = Modifier
                    .border(
                        width = 3.dp,
                        color = pinkColor,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .size(62.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
