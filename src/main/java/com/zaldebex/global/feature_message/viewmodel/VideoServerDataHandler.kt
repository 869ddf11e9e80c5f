/*
 * Starts the video and thumbnail uploads once the server data is known. It runs them as two
 * single-value flows paired by zip and launched in the given scope.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.LoadingFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

class VideoServerDataHandler(
    private val viewModel: MessageRoomViewModel,
    private val scope: CoroutineScope,
    private val fileData: VideoFileReturnData,
    private val loadingData: LoadingFileData
) {

    /**
     * Returns at once, and the Job from launchIn is not kept, so callers cannot cancel this upload
     * directly.
     */
    fun onVideoServerData(videoServerData: VideoServerData) {
        flow<String> {
            VideoFileUploader(fileData,viewModel,videoServerData).invoke(this)
        }.zip(
            other = flow<String> {
                ThumbnailUploader(fileData,viewModel,videoServerData).invoke(this)
            },
            transform = { videoResult, thumbNailResult ->
                CombineUploadResults(viewModel).invokeWithResults(videoResult, thumbNailResult)
            }
        )
            .flowOn(viewModel.ioDispatcher)
            .onCompletion { VideoUploadSuccessLogger(viewModel,videoServerData)(it) }
            .catch { VideoUploadErrorLogger(viewModel,loadingData)(it) }
            .launchIn(scope)
    }
}
