/*
 * Wraps Coil's AsyncImage in a composable with fewer parameters.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** Shows the image that [data] (a URL, Uri or file) names, loaded through Coil. */
@Composable
fun RemoteImage(
    data: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Every argument passes straight through, and AsyncImage's other options keep Coil's defaults.
    AsyncImage(model = data, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
