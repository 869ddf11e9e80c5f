/*
 * FlowCollector that reports each emitted upload pair by calling onResult with true, the server's
 * encoded file name and the local file path.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.FlowCollector

internal class UploadProgressCollector(
    private val onResult: (Boolean, Pair<String, String>) -> Unit
) : FlowCollector<Pair<PhotoServerData, UploadFileData>> {
    override suspend fun emit(value: Pair<PhotoServerData, UploadFileData>) {
        onResult(true, Pair(value.first.encFileName, value.second.filePath))
    }
}
