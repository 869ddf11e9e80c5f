/*
 * Runs an action on the owner's lifecycle coroutine scope after a delay, returning the Job so
 * callers can cancel it.
 */
package com.zaldebex.global.common_util.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner.launchAfterDelay(
    delay: Long,
    action: () -> Unit
): Job {
    return lifecycleScope.launch {
        // Cancelling the Job, or destroying the owner, during this wait stops the coroutine, so
        // action never runs.
        delay(delay)
        action()
    }
}
