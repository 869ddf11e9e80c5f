/*
 * Logs the server's video and image names once the upload flow completes normally.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger
import com.zaldebex.global.common_model.message.VideoServerData

class VideoUploadSuccessLogger(
    private val viewModel: MessageRoomViewModel,
    private val videoServerData: VideoServerData
) {
    operator fun invoke(error: Throwable?) {
        // A non-null cause means the flow failed or was cancelled, so nothing is logged.
        error ?: run {
            AppLogger.instance.info(viewModel.TAG, "uploadVideo success: video - ${videoServerData.encVideoName}")
            AppLogger.instance.info(viewModel.TAG, "uploadVideo success: img - ${videoServerData.encImageName}")
        }
    }

}
