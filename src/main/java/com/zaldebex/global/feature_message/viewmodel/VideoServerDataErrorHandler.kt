/*
 * Reacts to a failed video server data request by calling setLoadingFile with null for this
 * loading entry and then logging the exception.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger
import com.zaldebex.global.common_model.message.LoadingFileData

class VideoServerDataErrorHandler(
    private val viewModel: MessageRoomViewModel,
    private val loadingData: LoadingFileData
) {

    operator fun invoke(e: Throwable) {
        viewModel.setLoadingFile(null, loadingData)
        AppLogger.instance.error(viewModel.TAG, "getVideoServerData error catch : $e")
    }
}
