/*
 * Shows a badge image for a meet type string, picking one of several drawable resources by the
 * string's hash code and an exact match. Any value that matches no branch uses the default badge
 * drawable.
 */
package zb

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.res.DrawableIds

/**
 * Adds no state or side effects, so the image changes only when `meetType` changes.
 */
@Composable
fun MeetTypeBadge(
    modifier: Modifier = Modifier,
    meetType: String
) {
    // Matched by hash code first, then by the exact value
    val drawableRes = when (meetType.hashCode()) {
        106 -> if (meetType == "") DrawableIds.meetTypeBadge106 else DrawableIds.meetTypeBadgeDefault
        99 -> if (meetType == "") DrawableIds.meetTypeBadge99 else DrawableIds.meetTypeBadgeDefault
        100 -> if (meetType == "") DrawableIds.meetTypeBadge100 else DrawableIds.meetTypeBadgeDefault
        101 -> if (meetType == "") DrawableIds.meetTypeBadge101 else DrawableIds.meetTypeBadgeDefault
        102 -> if (meetType == "") DrawableIds.meetTypeBadge102 else DrawableIds.meetTypeBadgeDefault
        else -> DrawableIds.meetTypeBadgeDefault
    }

    // The empty content description gives the image no spoken label.
    Image(
        painter = painterResource(drawableRes),
        contentDescription = "",
        modifier = modifier
    )
}
