/*
 * Shows a cropped image inside an animated-visibility scope. The image fills the width, takes its
 * height from the container, and gets its source from the caption state.
 */
package com.zaldebex.global.home.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * AnimatedVisibility 안에 표시되는 미디어 이미지
 */
internal class AnimatedMediaImage(
    private val modifier: Modifier,
    private val containerHeight: Dp,
    private val caption: MutableState<String>,
) {
    /**
     * This is an AnimatedVisibilityScope extension, so it can only be invoked with that scope as
     * receiver. The image is 24.dp shorter than the container, so 300.dp gives 276.dp.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() = AsyncImage(
        model = caption.getCaptionValue(),
        contentDescription = "",
        modifier = modifier
            .fillMaxWidth()
            .height(containerHeight - 24.dp),
        placeholder = MediaPainters.placeholder(),
        fallback = MediaPainters.fallback(),
        contentScale = ContentScale.Crop
    )
}
