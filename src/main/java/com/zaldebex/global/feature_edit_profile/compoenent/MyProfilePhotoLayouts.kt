/*
 * Shows a profile's main photo, or a square placeholder when there is no photo. With a media item,
 * its URL goes to a zoomable image, and the zoom and gesture callbacks pass through unchanged.
 * Without one, the gender string picks a male avatar, a female avatar or a plain rounded box.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import profile.content.ProfileContentMedia
import app.res.DrawableIds
import app.theme.HoneyColors.color33 as placeholderBackground
import app.ui.zoom.ZoomableImage
import androidx.compose.ui.geometry.Offset

/**
 * The caller's modifier sizes the outer box, while the image gets a fresh Modifier and the
 * top-start alignment.
 */
@Composable
private fun MainPhotoLayout(
    modifier: Modifier = Modifier,
    media: ProfileContentMedia,
    padding: PaddingValues,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ZoomableImage(
            modifier = Modifier,
            imageUrl = media.url,
            contentPadding = padding,
            onZooming = onZooming,
            onGesture = onGesture
        )
    }
}

/**
 * The gender match is exact and case-sensitive, so "M", an empty string or any other value falls
 * through to the plain box.
 */
@Composable
fun MyProfileMainPhotoLayout(
    modifier: Modifier = Modifier,
    media: ProfileContentMedia?,
    gender: String,
    padding: PaddingValues = PaddingValues(horizontal = 12.dp),
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
) {
    if (media != null) {
        MainPhotoLayout(
            modifier = modifier,
            media = media,
            padding = padding,
            onZooming = onZooming,
            onGesture = onGesture
        )
    } else {
        // This branch adds its own 12dp horizontal inset. The padding parameter only reaches the
        // zoomable path.
        Box(
            modifier = modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Placeholder (아직 이미지 없는 상태)
            if (gender == "m") {
                // fillMaxWidth plus aspectRatio(1f) gives a square as wide as the padded box: in a
                // 360dp-wide box, 360 − 24 = 336dp per side.
                Image(
                    painter = painterResource(DrawableIds.defaultAvatarMale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                )
            } else if (gender == "f") {
                Image(
                    painter = painterResource(DrawableIds.defaultAvatarFemale),
                    contentDescription = "Default Avatar",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                )
            } else {
                // This is the same square, filled with the theme color and clipped to 12dp rounded
                // corners, with no image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(placeholderBackground, RoundedCornerShape(12.dp)),
                )
            }
        }
    }
}
