/*
 * Draws a square placeholder avatar with rounded corners, sized from the device's screen width
 * minus the padding on both sides. The gender code picks a male or female drawable, and any other
 * value leaves the box empty.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.pxToDp

@Composable
fun DefaultPhotoLayout(gender: String, padding: Dp = 12.dp) {
    val context = LocalView.current.context
    // The width comes from the display metrics, so the size follows the whole screen rather than
    // the parent layout.
    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenWidthDp = pxToDp(screenWidth, context).dp
    // For example, a 360dp screen with the default 12dp padding gives a 336dp box.
    val parentWidthDp = screenWidthDp - (padding * 2)

    // Because size() sets both width and height, the box is square, and clip() rounds the image's
    // corners as well.
    Box(
        modifier = Modifier
            .size(parentWidthDp)
            .clip(RoundedCornerShape(12.dp))
        , contentAlignment = Alignment.TopStart
    ) {
        // The match is exact and case-sensitive, so "M" or an empty string shows nothing.
        if (gender == "m") {
            // fillMaxWidth with aspectRatio(1f) makes the image fill the square box.
            Image(
                painter = painterResource(DrawableIds.default_avatar_male),
                contentDescription = "Default Avatar Male",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
        } else if (gender == "f") {
            Image(
                painter = painterResource(DrawableIds.default_avatar_female),
                contentDescription = "Default Avatar Female",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )
        }
    }
}
