// Stand-in for Coil's memory cache (coil.memory): keeps its size share of the app's memory.
package coil.memory

import android.content.Context

class MemoryCache private constructor(val maxSizePercent: Double) {
    class Builder(context: Context) {
        private var percent = 0.25
        fun maxSizePercent(percent: Double) = apply { this.percent = percent }
        fun build() = MemoryCache(percent)
    }
}
