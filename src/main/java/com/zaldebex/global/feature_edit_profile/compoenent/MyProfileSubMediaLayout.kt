/*
 * Shows one profile media item in a zoomable view chosen by its type string. A muted, looping
 * player is remembered whatever the media type, photos included, and is torn down through
 * ExoPlayerReleaseEffect. Zoom and gesture callbacks pass straight through to either view, but
 * only the video view also gets onZoom and the zoomable switch.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp

import app.ui.zoom.ZoomableImage
import app.ui.zoom.ZoomableVideo
import androidx.compose.ui.geometry.Offset

import player.rememberExoPlayer

import profile.content.ProfileContentMedia

@Composable
fun MyProfileSubMediaLayout(
    data: ProfileContentMedia,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    flag: Boolean = false,
    onZoom: ((Boolean) -> Unit)? = null,
    onZooming: (Boolean, Offset, String) -> Unit,
    onGesture: (Offset, Float) -> Unit,
    zoomable: Boolean = false
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val exoPlayer = rememberExoPlayer(configure = ExoPlayerLoopMuteConfigurator)
    // Release the player when the effect leaves the composition or the lifecycle owner changes
    DisposableEffect(lifecycleOwner) {
        ExoPlayerReleaseEffect(exoPlayer)
    }
    Box(contentAlignment = Alignment.TopStart) {
        // Any type other than "video" or "photo" matches no branch, which leaves the Box empty.
        when (data.type) {
            "video" -> {
                ZoomableVideo(
                    url = data.url,
                    subtitle = data.thumbnailUrl ?: "",
                    exoPlayer = exoPlayer,
                    contentPadding = contentPadding,
                    onZooming = onZooming,
                    onGesture = onGesture,
                    disabled = !zoomable,
                    onExpandedChanged = onZoom
                )
            }
            "photo" -> {
                ZoomableImage(
                    imageUrl = data.url,
                    contentPadding = contentPadding,
                    onZooming = onZooming,
                    onGesture = onGesture
                )
            }
        }
    }
}
