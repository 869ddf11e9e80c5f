// Stand-in for Glide's MediaStoreSignature: the cache key of a media-store item.
package com.bumptech.glide.signature

import com.bumptech.glide.load.Key

data class MediaStoreSignature(val mimeType: String?, val dateModified: Long, val orientation: Int) : Key
