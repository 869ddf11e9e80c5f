/*
 * Coroutine exception handler for the photo upload. It logs the exception under the view model's
 * class name and reports failure through onComplete with a pair of empty strings.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.core.context.AppLogger

/**
 * The key's only value is CoroutineExceptionHandler itself, so the context treats this element as
 * its exception handler.
 */
class UploadExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: JoinViewModel,
    private val onComplete: (Boolean, Pair<String, String>) -> Unit,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.log(viewModel::class.java.simpleName, "uploadPhoto Error: $exception")
        onComplete(false, Pair("", ""))
    }
}
