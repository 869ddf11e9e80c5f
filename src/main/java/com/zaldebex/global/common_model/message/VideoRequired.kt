/*
 * Holds a video URL, its thumbnail URL, play time and loading id, and converts them to
 * VideoFileReturnData.
 */
package com.zaldebex.global.common_model.message

data class VideoRequired(
    val mediaUrl: String, // 비디오
    val mediaThumbUrl: String, // 썸네일 비디오
    val mediaPlayTime: String, // 비디오 시간
    val loadingId: String
) {
    /**
     * Maps by position: mediaUrl becomes videoFilePath and mediaThumbUrl becomes thumbnailPath.
     */
    fun toVideoFileReturnData(): VideoFileReturnData = VideoFileReturnData(mediaUrl, mediaThumbUrl, mediaPlayTime, loadingId)
}
