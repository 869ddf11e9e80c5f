/*
 * Logs both upload results and joins them into one string, which serves as the zip transform once
 * the video and thumbnail uploads finish.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger

class CombineUploadResults(private val viewModel: MessageRoomViewModel) {
    // videoResult - PostingVideoDone
    // thumbNailResult - PostingThumbNailDone

    fun invokeWithResults(videoResult: String, thumbNailResult: String): String {
        AppLogger.instance.info(viewModel.TAG, "uploadVideo zip: videoResult - $videoResult")
        AppLogger.instance.info(viewModel.TAG, "uploadVideo zip: thumbNailResult - $thumbNailResult")
        // For example, "PostingVideoDone" and "PostingThumbNailDone" give "PostingVideoDone /
        // PostingThumbNailDone".
        return "$videoResult / $thumbNailResult"
    }
}
