/*
 * Supplies composable placeholders for chat: a fallback profile picture chosen by gender, and a
 * shimmering box for images that are still loading. Both ChatErrorProfileImage overloads pick the
 * drawable the same way. One takes its size and shape from the caller's modifier, and the other
 * fixes them itself.
 */
package app.chat.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyColors
import app.ui.util.shimmerLoadingAnimation

@Composable
fun ChatErrorProfileImage(modifier: Modifier, gender: String?) {
    Image(
        painter = painterResource(
            id = if (gender == "m") {
                DrawableIds.img_error_m_profile
            } else {
                DrawableIds.img_error_w_profile
            }
        ),
        contentDescription = "profileModifier",
        modifier = modifier,
        contentScale = ContentScale.Crop,
        colorFilter = null
    )
}

@Composable
fun ChatErrorProfileImage(gender: String?) {
    Image(
        painter = painterResource(id = if (gender == "m") DrawableIds.img_error_m_profile else DrawableIds.img_error_w_profile),
        contentDescription = "profile",
        modifier = Modifier
            .size(60.dp)
            .clip(CircleShape)
            .border(1.dp, HoneyColors.profileBorder, CircleShape),
        contentScale = ContentScale.Crop,
        colorFilter = null
    )
}

@Composable
fun ImageLoadingAnimation() {
    // The box has no size or content of its own, so its extent comes entirely from the constraints
    // the parent passes in.
    Box(modifier = Modifier.background(HoneyColors.loadingBackground).shimmerLoadingAnimation(false))
}
