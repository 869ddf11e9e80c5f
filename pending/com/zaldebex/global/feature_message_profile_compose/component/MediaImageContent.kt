/*
 * Draws a video page's thumbnail inside an animated visibility block, at full width and the page
 * height less 24 dp. The thumbnail string is read from shared state during composition, so a new
 * value recomposes it. It is passed to l_2.a with crop scaling and fixed loading and error
 * lambdas.
 */
package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import n.l_2

class MediaImageContent(
    private val modifier: Modifier,
    private val pageHeight: Float,
    private val thumbnailState: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(visible: AnimatedVisibilityScope) {

        // For example, a pageHeight of 400f gives 376.dp, the same height as the video it covers.
        val finalModifier = modifier.fillMaxWidth().height((pageHeight - 24).dp)

        val thumbnailUrl = MediaPagerPageContent.readThumbnail(thumbnailState)
        l_2.a(
            model = thumbnailUrl,
            contentDescription = "",
            modifier = finalModifier,
            loading = UiMessage.pagerLambda1,
            error = UiMessage.pagerLambda2,
            contentScale = ContentScale.Crop
        )
    }
}
