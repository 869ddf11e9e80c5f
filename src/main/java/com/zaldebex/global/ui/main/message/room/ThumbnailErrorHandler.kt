/*
 * Rethrows the given error unchanged, so the surrounding flow fails with it.
 */
package com.zaldebex.global.ui.main.message.room

import kotlinx.coroutines.flow.FlowCollector

fun handleThumbnailError(emit: FlowCollector<String>, error: Throwable) {
    throw error
}
