// Stand-in for Coil's Compose images: nothing remote is fetched, so an image shows its placeholder (or its loading slot).
package coil.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.EmptyPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.EmitView
import androidx.compose.ui.node.BoxLayout

/** A remote image's painter; it stays in the loading state, as no request is made. */
class AsyncImagePainter internal constructor(val model: Any?) : Painter() {
    /**
     * The state starts as Loading(null) and never changes; Coil's painter starts Empty and moves
     * to Success or Error when its request ends.
     */
    private val current = mutableStateOf<State>(State.Loading(null))
    val state: State get() = current.value

    override fun applyTo(view: android.widget.ImageView) = EmptyPainter.applyTo(view)

    sealed class State {
        abstract val painter: Painter?

        object Empty : State() {
            override val painter: Painter? = null
        }

        class Loading(override val painter: Painter?) : State()
        class Success(override val painter: Painter) : State()
        class Error(override val painter: Painter?) : State()
    }
}

/** [imageLoader] is taken as given: no request is made. */
@Composable
fun rememberAsyncImagePainter(model: Any?, imageLoader: Any? = null, contentScale: ContentScale = ContentScale.Fit): AsyncImagePainter =
    remember(model) { AsyncImagePainter(model) }

/** [imageLoader] (by name) is taken as given: no request is made. */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    imageLoader: Any? = null
) {
    LaunchedEffect(model) { onLoading?.invoke(AsyncImagePainter.State.Loading(placeholder)) }
    // Only the placeholder is drawn, and onSuccess and onError never fire; Coil would draw the
    // loaded image, the error painter or the fallback.
    Image(placeholder ?: EmptyPainter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}

interface SubcomposeAsyncImageScope : BoxScope {
    val painter: AsyncImagePainter
    val contentDescription: String?
}

private class SubcomposeScope(override val painter: AsyncImagePainter, override val contentDescription: String?) : SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    imageLoader: Any? = null,
    modifier: Modifier = Modifier,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
    success: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = null,
    error: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = null,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) {
    val painter = remember(model) { AsyncImagePainter(model) }
    val state = AsyncImagePainter.State.Loading(null)
    LaunchedEffect(model) { onLoading?.invoke(state) }
    EmitView(::BoxLayout, modifier, { it.contentDescription = contentDescription }) {
        // Only the loading slot is composed; Coil composes the success or error slot, or draws the
        // painter when that slot is missing.
        loading?.invoke(SubcomposeScope(painter, contentDescription), state)
    }
}
