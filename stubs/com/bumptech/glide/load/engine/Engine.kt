// Stand-in for Glide's engine types (com.bumptech.glide.load.engine).
package com.bumptech.glide.load.engine

class GlideException(message: String) : Exception(message)

/**
 * Only two of Glide's five strategies exist here.
 */
enum class DiskCacheStrategy { AUTOMATIC, NONE }
