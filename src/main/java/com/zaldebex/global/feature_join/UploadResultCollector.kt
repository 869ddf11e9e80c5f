/*
 * Final stage of the upload flow, called once per uploaded photo. It reports success through
 * onComplete with the pair's encFileName and the local file path.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.FlowCollector

class UploadResultCollector(private val onComplete: (Boolean, Pair<String, String>) -> Unit) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        value as Pair<*, *>
        val serverData = value.first as PhotoServerData
        val photo = value.second as UploadFileData
        // For every photo but the last, encFileName already ends with the "^^" added by
        // UploadAllPhotos.
        onComplete(true, serverData.encFileName to photo.filePath)
    }
}
