// Stand-in for Glide's FutureTarget: the result of submit(), already decoded or failed.
package com.bumptech.glide.request

import java.util.concurrent.ExecutionException

class FutureTarget<R>(private val value: R?, private val model: Any?) {
    /**
     * Returns at once; Glide's get() waits for the load.
     */
    fun get(): R = value ?: throw ExecutionException(Exception("Cannot load $model here"))
}
