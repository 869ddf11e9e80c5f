// Stand-in for Coil's request (coil.request): the data to load and the size asked for.
package coil.request

import android.content.Context

class ImageRequest private constructor(val context: Context, val data: Any?, val size: Int?) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var size: Int? = null
        fun data(data: Any?) = apply { this.data = data }
        fun size(size: Int) = apply { this.size = size }
        fun build() = ImageRequest(context, data, size)
    }
}
