/*
 * Shows a profile's main photo. When a media model is present, MainPhotoLayout passes its URL, the
 * content padding and both callbacks to ZoomableImage. When the model is null, a square
 * placeholder is shown instead, chosen from the gender code: a male or female default avatar, or a
 * plain rounded box in a theme color for any other value.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.theme.HoneyColors
import androidx.compose.ui.geometry.Offset
import app.ui.zoom.ZoomableImage
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMediaModel

@Composable
fun MessageProfileMainPhotoLayout(
    modifier: Modifier = Modifier,
    model: OtherProfileMediaModel?,
    gender: String,
    values: PaddingValues = PaddingValues(horizontal = 12.dp),
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit
) {

    // The run branch runs only when model is null; the let block returns Unit, which is non-null,
    // so the fallback never runs after the photo has been drawn.
    model?.let {
        MainPhotoLayout(modifier, it, values, onZooming, onGesture)
    } ?: run {
        // Default avatar
        Box(
            modifier = modifier
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Gender is matched against the exact strings "m" and "f"; any other value, including
            // "M" or an empty string, falls through to the plain box.
            if (gender == "m") {
                Image(
                    painter = painterResource(id = DrawableIds.defaultAvatarMale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            } else if (gender == "f") {
                Image(
                    painter = painterResource(id = DrawableIds.defaultAvatarFemale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            } else {
                // The placeholder keeps the same full-width 1:1 shape as the avatar images, so the
                // slot is square whichever branch is taken.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(
                            HoneyColors.color6,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
            }
        }
    }
}

/**
 * The values padding goes to ZoomableImage as its content padding, and onZooming and onGesture are
 * forwarded unchanged, so the caller receives the zoom state, offset, string and gesture values
 * from ZoomableImage itself.
 */
@Composable
private fun MainPhotoLayout(
    modifier: Modifier = Modifier,
    model: OtherProfileMediaModel,
    values: PaddingValues,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit
) {
    Box {
        ZoomableImage(
            modifier = Modifier,
            imageUrl = model.url,
            contentPadding = values,
            onZooming = onZooming,
            onGesture = onGesture
        )
    }
}
