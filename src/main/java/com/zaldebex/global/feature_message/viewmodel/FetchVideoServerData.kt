/*
 * Requests video upload details from the view model's data source, using its videoUploadUrl and
 * the given body.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.VideoServerData
import okhttp3.RequestBody

class FetchVideoServerData(
    private val viewModel: MessageRoomViewModel,
    private val request: RequestBody
) {

    /**
     * The cast throws ClassCastException if the result is not VideoServerData.
     */
    suspend operator fun invoke(): VideoServerData = viewModel.getVideoServerData.fetchVideoServerData(viewModel.videoUploadUrl, request) as VideoServerData

}
