/*
 * Adapts a continuation into a no-argument callback; invoking it resumes the suspended coroutine
 * with Unit.
 */
package com.zaldebex.global.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/* Resumes the continuation */
class CompleteAction(
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
