/*
 * Wraps a flow of server-data and upload-file pairs so that collecting it runs each pair through a
 * VoiceUploadCollector, which sends completion strings to the given downstream collector.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectVoiceUploadFlow(
    private val flow: Flow<Pair<PhotoServerData, UploadFileData>>,
    private val model: MessageRoomViewModel
) {
    suspend operator fun invoke(downstream: FlowCollector<String>) {
        flow.collect(VoiceUploadCollector(downstream, model))
    }
}
