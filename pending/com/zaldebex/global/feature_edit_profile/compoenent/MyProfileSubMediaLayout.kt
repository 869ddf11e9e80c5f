package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp

import zoom.zoomableImage
import zoom.zoomableVideo

import player.rememberExoplayer

import profile.content.ProfileContentMedia

@Composable
fun MyProfileSubMediaLayout(
    data: ProfileContentMedia,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    flag: Boolean = false,
    onZoom: ((Any) -> Unit)? = null,
    onZooming: (Float, Float, Float) -> Unit,
    onGesture: (Float, Float) -> Unit,
    zoomable: Boolean = false
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // A single looping muted player is created even for photos, so a release effect must always
    // follow.
    val exoPlayer = rememberExoplayer(configurator = ExoPlayerLoopMuteConfigurator)
    // Release the player when the effect leaves the composition or the lifecycle owner changes
    DisposableEffect(lifecycleOwner) {
        ExoPlayerReleaseEffect(exoPlayer)
    }
    Box(contentAlignment = Alignment.TopStart) {
        // Types other than "video" and "photo" render nothing inside the box.
        when (data.type) {
            "video" -> {
                zoomableVideo(
                    data = data.url,
                    thumb = data.thumbnailUrl ?: "",
                    exoPlayer = exoPlayer,
                    contentPadding = contentPadding,
                    onZooming = onZooming,
                    onGesture = onGesture,
                    zoomable = zoomable,
                    onZoom = onZoom
                )
            }
            "photo" -> {
                // Photos ignore onZoom and zoomable and are passed only the gesture callbacks.
                zoomableImage(
                    data = data.url,
                    contentPadding = contentPadding,
                    onZooming = onZooming,
                    onGesture = onGesture
                )
            }
        }
    }
}
