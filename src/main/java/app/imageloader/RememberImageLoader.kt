package app.imageloader

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Remembers an [ImageLoader] built from a configured [ImageLoader.Builder] for the
 * current composition.
 *
 * The loader is kept with [remember] across recompositions; its builder configures
 * on-disk caching and memory management.
 *
 * @param context The Android context, defaulting to the current local context.
 * @param cacheName The name of the directory used for the disk cache.
 * @param memoryCachePercent The percentage of available memory for in-memory bitmap caching.
 * @param diskCachePercent The percentage of available disk space for on-disk caching.
 * @param builder Optional lambda to further customize the [ImageLoader.Builder].
 * @return The remembered [ImageLoader].
 */
@Composable
fun rememberImageLoader(
    context: Context = LocalContext.current,
    cacheName: String = "honey_image_cache",
    memoryCachePercent: Double = 0.25,
    diskCachePercent: Double = 0.20,
    builder: ImageLoader.Builder.() -> Unit = {},
): ImageLoader =
    remember {
        // remember has no keys, so later changes to context, cacheName, the percentages or builder
        // are ignored after first composition.
        val loaderBuilder =
            ImageLoader
                .Builder(context)
                .memoryCache {
                    MemoryCache
                        .Builder(context)
                        .maxSizePercent(memoryCachePercent)
                        .build()
                }.diskCache {
                    DiskCache
                        .Builder()
                        .directory(context.cacheDir.resolve(cacheName))
                        .maxSizePercent(diskCachePercent)
                        .build()
                }.apply {
                    // Runs last, so the caller can replace the caches configured above.
                    builder()
                }
        // The built ImageLoader is remembered, so recompositions reuse the same instance.
        loaderBuilder.build()
    }
