package com.zaldebex.global.feature_message.dialog

/**
 * Recorder states; Stopped is distinct from Finished, which marks the final completion.
 */
sealed class VoiceRecordState {
    object Idle : VoiceRecordState()       // 대기
    object Recording : VoiceRecordState()  // 녹음 중
    object Paused : VoiceRecordState()     // 일시정지
    object Stopped : VoiceRecordState()    // 녹음 멈춤
    object Finished : VoiceRecordState()   // 최종 완료
}
