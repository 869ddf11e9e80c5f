package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import app.core.context.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody

/**
 * Requests one photo-server slot per file and joins the returned encoded names and the original
 * names into the two builders, "^^"-separated.
 */
internal class UploadPhotosLoop(
    private val model: EditProfileViewModel,
    private val list: MutableList<UploadFileData>,
    private val apiRequest: RequestBody,
    private val encNames: StringBuilder,
    private val orgNames: StringBuilder,
) {

    suspend operator fun invoke(collector: FlowCollector<Pair<PhotoServerData, UploadFileData>>) {
        // Holding the view model's mutex keeps two upload runs from interleaving their appends
        // into the shared builders.
        model.mutex.withLock {
            list.onEachIndexed { index, uploadFileData ->

                val data =
                    model.getPhotoServerData
                        .loadPhotoServerData(AppConfig.serverInfo.photoUploadUrl + "uploadPost/profile/jpeg", apiRequest) as PhotoServerData

                // every name except the last one gets the "^^" separator
                if (index < list.size - 1) {
                    // This mutates the server data and the list item in place, so the emitted pair
                    // already carries the trailing separator.
                    data.encFileName += "^^"
                    uploadFileData.orgFileName += "^^"
                }

                encNames.append(data.encFileName)
                orgNames.append(uploadFileData.orgFileName)

                collector.emit(data to uploadFileData)

            }
        }
    }
}
