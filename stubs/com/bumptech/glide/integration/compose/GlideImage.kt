// Stand-in for Glide's Compose image (glide compose integration): nothing remote is fetched, so an
// image shows its loading placeholder, as the loading slot of a request that never completes.
package com.bumptech.glide.integration.compose

import androidx.compose.ui.node.BoxLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.EmitView

@RequiresOptIn
annotation class ExperimentalGlideComposeApi

/** What an image shows while it loads or after it fails. */
class Placeholder internal constructor(internal val content: @Composable () -> Unit)

fun placeholder(content: @Composable () -> Unit): Placeholder = Placeholder(content)

@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
) {
    /**
     * Alignment, contentScale, alpha, colorFilter and failure are taken and never used; Glide's
     * GlideImage applies them.
     */
    EmitView(::BoxLayout, modifier, { it.contentDescription = contentDescription }) {
        loading?.content?.invoke()
    }
}
