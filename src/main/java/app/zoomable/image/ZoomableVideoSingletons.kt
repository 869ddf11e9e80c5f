package app.zoomable.image

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Keeping these lambdas in an object returns the same instance on every call, so callers pass an
 * unchanged argument to Compose.
 */
object ZoomableVideoSingletons {
	// Shows nothing while the image is loading
	private val loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
	}
	
	fun getLoadingContent(): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = loadingContent
	
	// Shows nothing when the image fails to load
	private val errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
	}
	
	fun getErrorContent(): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = errorContent
}
