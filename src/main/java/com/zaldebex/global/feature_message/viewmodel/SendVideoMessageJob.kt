/*
 * Starts sending a video message. It first posts a loading placeholder to photoUploadState, then
 * builds a JSON request from config, partner and video details. Finally it launches the server
 * call and passes the result to VideoSendResultHandler. Because invoke is an extension on
 * CoroutineScope, it needs a scope receiver, and that same scope is passed on to the handler.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppConfig
import com.zaldebex.global.common_model.message.LoadingFileData
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.launchAndHandle
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class SendVideoMessageJob(
    private val model: MessageRoomViewModel,
    private val videoData: VideoFileReturnData
) {
    suspend operator fun CoroutineScope.invoke() {
        // 1. 로딩 상태 알림
        val loadingData = LoadingFileData(
            loadingId = videoData.loadingId,
            msgType = "2",
            thumbnailPath = videoData.thumbnailPath
        )
        // The pair holds true and a list containing only this placeholder; the same loadingId also
        // goes into the request body, and loadingData is handed to the result handlers.
        model.photoUploadState.value = ResultState.Success(true to listOf(loadingData))

        // 2. 서버 요청 데이터 구성
        val jsonObject = JSONObject()
        jsonObject.put("apiKey", AppConfig.apiKey)
        jsonObject.put("pMemNo", model.ptrMemNo)
        jsonObject.put("loadingId", videoData.loadingId)
        jsonObject.put("mediaPlayTime", videoData.videoTime)
        jsonObject.put("smtpId", AppConfig.deviceModel)
        jsonObject.put("smtpSlct", "a")

        val requestBody = jsonObject.toJsonRequestBody()

        // 3. 서버 통신 실행
        launchAndHandle(
            apiCall = { FetchVideoServerData(model, requestBody)() },
            result = { @Suppress("UNCHECKED_CAST") VideoSendResultHandler(model, this, videoData, loadingData).onResult(it as ResultState<VideoServerData>) }
        )
    }
}
