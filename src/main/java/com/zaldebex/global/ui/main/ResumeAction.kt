/*
 * Turns a Unit continuation into a plain callback, so invoking it resumes the waiting coroutine.
 */
package com.zaldebex.global.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/* Action to resume coroutine */
class ResumeAction(
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
