/*
 * For each file in list, fetches a PhotoServerData from the photo upload endpoint, appends its
 * encoded name and the file's original name to the shared builders, and emits the pair. The whole
 * loop runs under model.mutex, so two invocations that use the same model never interleave their
 * appends or emits.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import app.core.context.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody

internal class UploadPhotosLoop(
    private val model: EditProfileViewModel,
    private val list: MutableList<UploadFileData>,
    private val apiRequest: RequestBody,
    private val encNames: StringBuilder,
    private val orgNames: StringBuilder,
) {

    suspend operator fun invoke(collector: FlowCollector<Pair<PhotoServerData, UploadFileData>>) {
        model.mutex.withLock {
            list.onEachIndexed { index, uploadFileData ->

                val data =
                    model.getPhotoServerData
                        .loadPhotoServerData(AppConfig.serverInfo.photoUploadUrl + "uploadPost/profile/jpeg", apiRequest) as PhotoServerData

                // For three files the builders become n1^^n2^^n3; the builders are not cleared, so
                // any earlier content stays in front.
                encNames.append(data.encFileName)
                orgNames.append(uploadFileData.orgFileName)

                // every name except the last one gets the "^^" separator
                if (index < list.size - 1) {
                    // The separator goes only into the builders, so the emitted pair keeps
                    // the plain names.
                    encNames.append("^^")
                    orgNames.append("^^")
                }

                collector.emit(data to uploadFileData)

            }
        }
    }
}
