// Stand-in for Coil's loader (coil): holds its caches and decoders as configured; the Compose
// stand-in draws what it loads, and nothing remote is fetched.
package coil

import android.content.Context
import coil.decode.Decoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

class ComponentRegistry internal constructor(val decoderFactories: List<Decoder.Factory>) {
    class Builder internal constructor() {
        internal val factories = mutableListOf<Decoder.Factory>()
        fun add(factory: Decoder.Factory) = apply { factories.add(factory) }
    }
}

class ImageLoader private constructor(
    val context: Context,
    val memoryCache: MemoryCache?,
    val diskCache: DiskCache?,
    val components: ComponentRegistry,
) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var memoryCache: (() -> MemoryCache)? = null
        private var diskCache: (() -> DiskCache)? = null
        private val components = ComponentRegistry.Builder()

        fun memoryCache(initializer: () -> MemoryCache) = apply { memoryCache = initializer }
        fun diskCache(initializer: () -> DiskCache) = apply { diskCache = initializer }
        fun components(builder: ComponentRegistry.Builder.() -> Unit) = apply { components.builder() }
        /**
         * Both caches are built here, at once, and stay null when not set; Coil builds them lazily
         * and supplies default ones.
         */
        fun build() = ImageLoader(context, memoryCache?.invoke(), diskCache?.invoke(), ComponentRegistry(components.factories.toList()))
    }
}
