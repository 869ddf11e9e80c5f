/*
 * Draws the signed-in user's own map marker from AppConfig.myInfo, with the same photo, badge and
 * ring layout as the cluster marker but no count badge and a gold gradient border. captureBitmap
 * hosts any composable content in a remembered ComposeView inside the composition. It returns a
 * lambda that renders that view to a Bitmap on demand. That lambda only works once the view has
 * been laid out, because drawToBitmap throws on a view that has not been laid out.
 */
package app.mapmarkers

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.view.drawToBitmap

import app.core.context.AppConfig
import zb.MeetTypeBadge
import zb.NationalFlagBadge
import app.map.compose.mapLoadImage
import app.map.compose.ringModifier
import app.theme.HoneyColors

@Composable
fun MyBoostMarker() {
    // A null anywhere in the chain, or an empty media list, gives an empty URL.
    val profilePicture = AppConfig.myInfo?.member?.media?.firstOrNull()?.url.orEmpty()
    // userType and countryCode may be null; each is replaced with "" where it is used below.
    val userType = AppConfig.myInfo?.member?.userType
    val countryCode = AppConfig.myInfo?.member?.residenceLocation?.countryCode
    val bitmap = mapLoadImage(url = profilePicture).asImageBitmap()
    // Brush.linearGradient with no start or end runs diagonally across the border's drawing area,
    // from its top-left to its bottom-right, through these three stops.
    val gradientColors = listOf(
        Color(0xFFFFE064),
        Color(0xFFFFF5CC),
        Color(0xFFF8D752),
    )
    // The end padding is a fixed 4dp because this marker has no count badge on its right.
    Box(
        modifier = Modifier
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 7.dp),
        contentAlignment = Alignment.TopStart
    ) {
        MeetTypeBadge(
            modifier = Modifier
                .zIndex(1f)
                .offset(x = (-2).dp, y = (-2).dp),
            meetType = userType ?: "",
        )
        NationalFlagBadge(
            modifier = Modifier
                .zIndex(1f)
                .offset(x = 40.dp, y = 46.dp),
            countryCode = countryCode ?: "",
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
            // Here clip comes before border, so the gradient ring is drawn inside the clipped
            // circle.
            Image(
                bitmap = bitmap,
                contentDescription = "",
                modifier = Modifier
                    .size(62.dp)
                    .clip(CircleShape)
                    .border(
                        width = 3.dp,
                        brush = Brush.linearGradient(gradientColors),
                        shape = CircleShape
                    ),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * drawToBitmap needs a laid-out view and throws an IllegalStateException otherwise.
 */
private fun toBitmap(view: ComposeView): Bitmap {
    return view.drawToBitmap()
}

@Composable
fun captureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    val context = LocalContext.current
    // remember keeps one ComposeView across recompositions, so the returned lambda always points
    // at the view that AndroidView actually attached.
    val composeView = remember { ComposeView(context) }
    // The factory runs only when the view is created, so setContent captures the first content
    // lambda. A different content passed on a later recomposition is not applied.
    AndroidView(factory = {
        composeView.apply {
            setContent { content() }
        }
    })
    // The lambda captures the view, not a snapshot, so each call draws whatever the view shows at
    // that moment.
    return {
        toBitmap(composeView)
    }
}
