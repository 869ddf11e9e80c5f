/*
 * Drives the photo upload flow while holding the view model's shared lock. For each photo it
 * fetches fresh server upload data, appends encFileName and orgFileName to the caller's builders,
 * and emits the pair to the collector.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.message.UploadFileData
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

class UploadAllPhotos(
    private val viewModel: JoinViewModel,
    private val photos: List<UploadFileData>,
    private val request: RequestBody,
    private val encNames: StringBuilder,
    private val origNames: StringBuilder,
) {
    suspend fun invoke(collector: FlowCollector<Any>) {
        // The lock stays held across every emit, so downstream uploads run inside it and a second
        // call waits; finally releases it on failure or cancellation too.
        val mutex = viewModel.autoDispatchOf
        mutex.lock()
        try {
            // Example: with three photos last is 2, so the first two names get "^^" and a builder
            // reads a^^b^^c.
            val last = photos.size - 1
            for ((i, photo) in photos.withIndex()) {
                // Stops between photos once the coroutine is cancelled, before requesting more
                // upload data.
                coroutineContext.ensureActive()
                val data = viewModel.photoServerDataOf.invoke(viewModel.photoUploadUrlOf, request)
                // Every name except the last gets the "^^" separator.
                if (i < last) {
                    data.encFileName = data.encFileName + "^^"
                    // Mutates the caller's UploadFileData in place, so the photo objects keep the
                    // suffix afterwards.
                    photo.orgFileName = photo.orgFileName + "^^"
                }
                encNames.append(data.encFileName)
                origNames.append(photo.orgFileName)
                collector.emit(data to photo)
            }
        } finally {
            mutex.unlock()
        }
    }
}
