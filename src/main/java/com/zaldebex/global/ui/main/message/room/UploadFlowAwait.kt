/*
 * Collects every value the upload flow emits into a list, suspending until it completes.
 */
package com.zaldebex.global.ui.main.message.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList

suspend fun awaitUploadFlow(flow: Flow<*>): List<*> {
    return flow.toList()
}
