/*
 * Shared no-op Int callback that discards any value passed to it.
 */
package com.zaldebex.global.feature_message.viewmodel

object IgnoreIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) { /* ignore */ }
}
