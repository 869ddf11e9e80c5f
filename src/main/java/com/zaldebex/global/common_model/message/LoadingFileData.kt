/*
 * Holds a loading id, message type and thumbnail path; only msgType "2" counts as video.
 */
package com.zaldebex.global.common_model.message

/**
 *  최대화면 파일 데이터
 */
data class LoadingFileData(val loadingId: String = "", val msgType: String, val thumbnailPath: String = "") {
    fun isVideoType(): Boolean = msgType == "2"
}
