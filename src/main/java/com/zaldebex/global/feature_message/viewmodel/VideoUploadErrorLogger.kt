/*
 * Handles an upload failure caught from the zipped flow: it calls setLoadingFile with null for the
 * loading entry and logs the cause.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger
import com.zaldebex.global.common_model.message.LoadingFileData

class VideoUploadErrorLogger(
    private val viewModel: MessageRoomViewModel,
    private val loadingData: LoadingFileData
) {

    operator fun invoke(cause: Throwable) {
        viewModel.setLoadingFile(null, loadingData)
        AppLogger.instance.error(viewModel.TAG, "uploadVideo error catch : $cause")
    }

}
