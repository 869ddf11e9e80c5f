/*
 * Provides the content of an animated-visibility block as an object. When invoked, it reads the
 * current string from the shared state and passes it to l_2.a with an empty second argument, a
 * sizing modifier and MediaPagerComposables placeholder and fallback values.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import n.l_2

internal class MediaPagerImageContent(
	private val modifier: Modifier,
	private val height: Dp,
	private val text: MutableState<String>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
	@Composable
	override operator fun invoke(scope: AnimatedVisibilityScope) {
		// The width fills the parent and the height is the given height minus 24.dp, so 300.dp
		// becomes 276.dp.
		l_2.a(
			text.value,
			"",
			modifier
				.fillMaxWidth()
				.height(height - 24.dp),
			placeholder = MediaPagerComposables.highlightModifier,
			fallback = MediaPagerComposables.loadingImageContent(),
			contentScale = ContentScale.Crop
		)
	}
}
