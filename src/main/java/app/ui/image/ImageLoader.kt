/*
 * Wraps Coil's SubcomposeAsyncImage, passing the url as the model and forwarding the two slots, so
 * callers supply composables rather than handling Coil state.
 */
package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage

/** Loads [url] into an image, showing [loadingText] while it loads and [errorContent] if it fails. */
@Composable
fun ImageLoader(
    url: String,
    modifier: Modifier = Modifier,
    loadingText: @Composable () -> Unit = {},
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    errorContent: @Composable () -> Unit = {}
) {
    SubcomposeAsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { loadingText() },
        error = { errorContent() },
        contentScale = contentScale
    )
}
