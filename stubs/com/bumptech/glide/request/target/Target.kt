// Stand-in for Glide's targets (com.bumptech.glide.request.target).
package com.bumptech.glide.request.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * Lacks Glide's onLoadStarted, onLoadCleared, getSize and request methods.
 */
interface Target<R> {
    fun onResourceReady(resource: R, transition: Transition<in R>?)
    fun onLoadFailed(errorDrawable: Drawable?) {}

    companion object {
        const val SIZE_ORIGINAL = Int.MIN_VALUE
    }
}

abstract class CustomTarget<R> : Target<R> {
    abstract fun onLoadCleared(placeholder: Drawable?)
}
