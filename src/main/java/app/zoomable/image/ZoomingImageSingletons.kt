/*
 * Keeps two composable lambdas as single stored instances, the second wrapping the first in
 * HoneyTheme.NoRippleTheme for use as AnimatedVisibility content.
 */
package app.zoomable.image

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.theme.HoneyColors
import app.theme.HoneyTheme

object ZoomingImageSingletons {
	private val lambda1: @Composable () -> Unit = {
		Box(
			modifier = Modifier
				.fillMaxSize()
				.zIndex(1f)
				.clickable { }
				.background(HoneyColors.color83)
		)
	}
	
	fun getLambda1(): @Composable () -> Unit = lambda1
	
	private val lambda2: @Composable (AnimatedVisibilityScope.() -> Unit) = {
		HoneyTheme.NoRippleTheme(getLambda1())
	}
	
	fun getLambda2(): @Composable AnimatedVisibilityScope.() -> Unit = lambda2
}
