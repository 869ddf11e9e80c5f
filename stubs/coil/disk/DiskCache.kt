// Stand-in for Coil's disk cache (coil.disk): keeps its folder and size share.
package coil.disk

import java.io.File

class DiskCache private constructor(val directory: File?, val maxSizePercent: Double) {
    class Builder {
        private var directory: File? = null
        private var percent = 0.02
        fun directory(directory: File) = apply { this.directory = directory }
        fun maxSizePercent(percent: Double) = apply { this.percent = percent }
        /**
         * A missing directory stays null here; Coil's build throws.
         */
        fun build() = DiskCache(directory, percent)
    }
}
