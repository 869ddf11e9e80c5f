/*
 * Routes the result of a video send. On success, the payload is cast to VideoServerData and given
 * to VideoServerDataHandler along with the caller's scope. Errors go to
 * VideoServerDataErrorHandler, which receives only the model and the loading placeholder, not the
 * video data or the scope. A new handler object is built for each success.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.LoadingFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.handleResultState
import kotlinx.coroutines.CoroutineScope

internal class VideoSendResultHandler(
    private val model: MessageRoomViewModel,
    private val scope: CoroutineScope,
    private val videoData: VideoFileReturnData,
    private val loadingData: LoadingFileData
) {
    fun onResult(state: ResultState<VideoServerData>) {
        state.handleResultState(
            success = { VideoServerDataHandler(model, scope, videoData, loadingData).onVideoServerData(it as VideoServerData) },
            error = VideoServerDataErrorHandler(model, loadingData)::invoke
        )
    }
}
