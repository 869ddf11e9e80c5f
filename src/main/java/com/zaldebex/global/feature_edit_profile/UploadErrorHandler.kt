/*
 * Handles an upload flow error by calling onResult with false and a pair of empty strings; nothing
 * is emitted to the collector.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.FlowCollector

internal class UploadErrorHandler(
    private val onResult: (Boolean, Pair<String, String>) -> Unit
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<PhotoServerData, UploadFileData>>,
        error: Throwable
    ) {
        onResult(false, Pair("", ""))
    }
}
